/*
 * Callable that covers the first character of a Spannable with an image span. It loads drawableRes
 * at its intrinsic size and tints it with a theme color when drawableColorAttr is set. Both fields
 * must be assigned before invoke runs.
 */
package fr.lantabex.pulsar.ui.utils

import android.content.Context
import android.text.Spannable
import android.text.style.ImageSpan
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

internal class AppendIconAtBeginningOfTextLambda : ((Spannable, Context) -> Unit) {
    @DrawableRes
    var drawableRes: Int = -1

    @AttrRes
    var drawableColorAttr: Int? = null

    internal fun ((Spannable, Context) -> Unit).applyIconSpan(spannable: Spannable, context: Context) {
        val drawable =
            ContextCompat.getDrawable(context, drawableRes) ?: return
        val colorAttr = drawableColorAttr
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        if (colorAttr != null) {
            drawable.setTintColor(context.getThemeColor(colorAttr))
        }
        // The span covers only index 0 to 1, so the text needs at least one character, which the
        // icon is drawn in place of.
        spannable.setSpan(
            ImageSpan(drawable),
            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun invoke(spannable: Spannable, context: Context) {
        applyIconSpan(spannable = spannable, context = context)
    }
}
