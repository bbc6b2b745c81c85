package fr.lantabex.pulsar.ui.utils

import android.graphics.drawable.Drawable

/**
 * Sets drawable square bounds
 *
 * @param size New bounds of the drawable
 */
fun Drawable.setSquareBounds(size: Int) {
    // Bounds start at the origin, so a size of 24 gives a 24x24 square.
    setBounds(0, 0, size, size)
}
