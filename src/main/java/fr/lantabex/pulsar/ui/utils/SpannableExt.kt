/*
 * Attaches click and superscript spans to text. The clickable helper finds an Annotation span
 * whose value is clickable_span, makes that range clickable, then replaces positional %N$s
 * placeholders with the arguments.
 */
package fr.lantabex.pulsar.ui.utils

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan

internal fun formatWithClickableAnnotation(
    text: SpannedString,
    arguments: Array<String>,
    onClick: () -> Unit
): CharSequence? {
    val spans = text.getSpans(0, text.length, Annotation::class.java) ?: return null
    // Returns null when the string has no annotation with that value.
    val clickableSpan = spans.firstOrNull { it.value == "clickable_span" } ?: return null
    val builder = SpannableStringBuilder(text)
    builder.setSpan(
        createClickableSpan(onClick),
        text.getSpanStart(clickableSpan),
        text.getSpanEnd(clickableSpan),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The clickable span is set before the replacements, so its range shifts with the edits. Each
    // placeholder, e.g. %1$s for index 0, is replaced only at its first occurrence.
    arguments.forEachIndexed { index, argument ->
        val placeHolder = "%${index + 1}\$s"
        val placeHolderSpanStart = builder.indexOf(placeHolder)
        if (placeHolderSpanStart > -1) {
            builder.replace(placeHolderSpanStart, placeHolderSpanStart + placeHolder.length, argument)
        }
    }
    return builder
}

fun Spannable.setClickableSpan(onClick: () -> Unit) = apply {
    setSpan(createClickableSpan(onClick), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Spannable.applySuperscript(start: Int, end: Int) = apply {
    setSpan(SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(RelativeSizeSpan(0.7f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
