/*
 * Tints an image view's drawable with one color by wrapping it in a single-state ColorStateList
 * and applying that through the compat helper.
 */
package fr.lantabex.pulsar.ui.utils

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat

fun ImageView.setImageTint(@ColorInt color: Int) {
    val csl = ColorStateList.valueOf(color)
    ImageViewCompat.setImageTintList(this, csl)
}
