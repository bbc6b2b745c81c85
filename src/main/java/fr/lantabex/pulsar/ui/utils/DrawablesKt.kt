package fr.lantabex.pulsar.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette

/**
 * Tints a drawable with a color
 *
 * @param color Resource id of the wanted color
 */
fun Drawable.tintWithColorResource(context: Context, color: Int) {
    // The id is resolved through the context's theme before tinting.
    context.getThemeColor(color).let { setTintColor(it) }
}

/**
 * Get drawable from id
 */
fun Context.loadDrawable(@DrawableRes resId: Int) =
    AppCompatResources.getDrawable(this, resId)

/**
 * Get drawable from id, null for 0 (no resource)
 */
fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? =
    if (resId == 0) null else AppCompatResources.getDrawable(this, resId)

/**
 * Gets the dominant color of a [Drawable]
 */
fun Drawable.getDominantColorOfDrawable(): Int? {
    // toBitmap renders the drawable at its current size before the palette is built.
    val swatches = Palette.from(toBitmap()).generate().swatches
    // Takes the first swatch after the descending sort. An empty swatch list yields null.
    return swatches.sortedByDescending { swatch -> swatch.population }
        .let { if (it.size > 0) it[0].rgb else null }
}

/**
 * Gets the ID of a drawable by its name.
 *
 * @param name The name of the drawable.
 * @param defaultDrawable The default drawable to use if no drawable matches the name.
 * @return The ID of the drawable, or the default drawable if no drawable matches the name.
 */
fun Context.getDrawableIdByName(name: String, @DrawableRes defaultDrawable: Int): Int {
    // getIdentifier returns 0 when this package has no drawable with that name, hence the
    // fallback.
    val drawableId = resources.getIdentifier(name, "drawable", packageName)
    return if (drawableId == 0) {
        defaultDrawable
    } else {
        drawableId
    }
}

/**
 * Loads an indeterminate drawable from the app theme.
 *
 * @return The indeterminate drawable of the small progress bar style.
 */
fun Context.getIndeterminateDrawable(): Drawable {
    val value = TypedValue()
    // resolveRefs is false, so value.data holds the style id that obtainStyledAttributes reads
    // from.
    theme.resolveAttribute(android.R.attr.progressBarStyleSmall, value, false)
    val ta = obtainStyledAttributes(
        value.data,
        intArrayOf(android.R.attr.indeterminateDrawable)
    )
    // Index 0 maps to indeterminateDrawable. This throws if the style does not define it.
    return ta.getDrawableOrThrow(0).also { ta.recycle() }
}

/**
 * Sets the tint color of a Drawable.
 *
 * @param color The color to use for tinting the drawable.
 */
fun Drawable.setTintColor(@ColorInt color: Int) {
    DrawableCompat.setTint(this, color)
}

/**
 * Loads a drawable resource and applies a tint to it.
 *
 * @param resId The ID of the drawable resource to load.
 * @param color The color to use for tinting the loaded drawable.
 * @return The loaded and tinted drawable, or null if it cannot be loaded.
 */
fun Context.loadTintedDrawable(@DrawableRes resId: Int, @ColorInt color: Int): Drawable? {
    // mutate() keeps the tint off other drawables that share the same state. A failed load returns
    // null, untinted.
    return loadDrawable(resId).apply { this?.mutate()?.setTintColor(color) }
}
