/*
 * Converts Android Spanned text into a Compose AnnotatedString, keeping bold, italic and underline
 * styling. The plain text is appended first, then each span's range is reapplied as a SpanStyle;
 * StyleSpan is mapped through applyStyleSpan, UnderlineSpan becomes an underline, and other span
 * types are dropped.
 */
package fr.lantabex.pulsar.compose.utils.extension.text

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

private fun applyStyleSpan(
    builder: AnnotatedString.Builder,
    span: StyleSpan,
    start: Int,
    end: Int
) {
    // Style values other than BOLD, ITALIC and BOLD_ITALIC, such as NORMAL, add no style.
    when (span.style) {
        Typeface.BOLD -> builder.addStyle(
            SpanStyle(fontWeight = FontWeight.Bold),
            start,
            end
        )
        Typeface.ITALIC -> builder.addStyle(
            SpanStyle(fontStyle = FontStyle.Italic),
            start,
            end
        )
        Typeface.BOLD_ITALIC -> {
            builder.addStyle(
                SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                start,
                end
            )
        }
    }
}

fun Spanned.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(this.toString())
    // Querying with Any returns spans of every type over the whole text, so unsupported types are
    // filtered by the when below.
    val spans = this.getSpans(
        0,
        this.length,
        Any::class.java
    )
    spans.forEach { span ->
        val start = this.getSpanStart(span)
        // Offsets from the Spanned index the same characters in the builder, because the full text
        // was appended unchanged starting at offset zero.
        val end = this.getSpanEnd(span)
        when (span) {
            is StyleSpan -> applyStyleSpan(
                builder,
                span,
                start,
                end
            )
            is UnderlineSpan -> builder.addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline),
                start,
                end
            )
        }
    }
    return builder.toAnnotatedString()
}
