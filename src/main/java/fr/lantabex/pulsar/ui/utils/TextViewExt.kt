/*
 * Sets, sizes and clears a TextView's compound drawables, either from drawable resource ids where
 * -1 means none, or from Drawable objects. Also provides text helpers that highlight regex matches
 * with character styles or hide the view when its text is empty.
 */
package fr.lantabex.pulsar.ui.utils

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.updateBounds

fun TextView.clearCompoundDrawables() {
    setCompoundDrawables(null, null, null, null)
}

/**
 * Sets the bounds to a size-by-size square from the current left and top, and returns the same
 * drawable, or null when given null.
 */
fun Drawable?.setDrawableSize(size: Int): Drawable? {
    return apply { this?.updateBounds(right = size, bottom = size) }
}

fun TextView.setCompoundDrawablesRes(
    @DrawableRes left: Int = -1,
    @DrawableRes top: Int = -1,
    @DrawableRes right: Int = -1,
    @DrawableRes bottom: Int = -1
) {
    val leftDrawable = if (left != -1) context.loadDrawable(left) else null
    val topDrawable = if (top != -1) context.loadDrawable(top) else null
    val rightDrawable = if (right != -1) context.loadDrawable(right) else null
    val bottomDrawable = if (bottom != -1) context.loadDrawable(bottom) else null
    setCompoundDrawablesWithBounds(
        leftDrawable, topDrawable,
        rightDrawable, bottomDrawable
    )
}

/**
 * setCompoundDrawables draws with the bounds just set, so every passed drawable shows at size by
 * size pixels.
 */
fun TextView.setCompoundDrawableSizes(
    size: Int,
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) {
    setCompoundDrawables(
        left.setDrawableSize(size), top.setDrawableSize(size),
        right.setDrawableSize(size), bottom.setDrawableSize(size)
    )
}

/**
 * Each drawable is drawn at its own intrinsic size.
 */
fun TextView.setCompoundDrawablesWithBounds(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null,
) {
    setCompoundDrawablesWithIntrinsicBounds(
        left, top, right, bottom
    )
}

private fun CharSequence?.buildHighlightedText(
    regex: Regex,
    defaults: List<CharacterStyle>,
    matches: List<CharacterStyle>
): Spannable {
    if (this == null) return SpannableString("")
    val spannable = SpannableString(this)
    // The default styles cover the whole text. Each match then gets wrapped copies of the match
    // styles so that one style object can be applied at several places; a match at range 2..4 gets
    // spans from 2 to 5.
    defaults.forEach { span ->
        spannable.setSpan(span, 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    regex.findAll(this).forEach { matchResult ->
        matches.forEach { span ->
            spannable.setSpan(
                CharacterStyle.wrap(span),
                matchResult.range.first,
                matchResult.range.last + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }
    return spannable
}

@Suppress("unused")
fun TextView.highlightMatches(
    regex: Regex,
    defaults: List<CharacterStyle>,
    matches: List<CharacterStyle>
) {
    text = text.buildHighlightedText(regex, defaults, matches)
}

@Suppress("unused")
fun TextView.setTextOrHide(text: CharSequence) {
    visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    setText(text)
}
