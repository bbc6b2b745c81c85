/*
 * Reads a resource ID from a TypedArray attribute and resolves it to a drawable through the
 * context. defValue is used when the attribute is absent.
 */
package fr.lantabex.pulsar.ui.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StyleableRes

fun TypedArray.getDrawableCompat(context: Context, @StyleableRes resId: Int, @DrawableRes defValue: Int = 0): Drawable? {
    return context.getDrawableCompat(getResourceId(resId, defValue))
}
