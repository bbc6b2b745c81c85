package fr.lantabex.pulsar.ui.utils

import android.content.Context

/**
 *  Extension method to get some dimension in pixels.
 *
 *  @param resource Resource identifier
 *
 *  @return A single dimension as a pixels
 */
fun Context.dimensionPixelSize(resource: Int) = resources.getDimensionPixelSize(resource)

/**
 *  Extension method to get some dimension in pixels.
 *
 *  @param resource Resource identifier
 *
 *  @return A single dimension as a pixels
 */
fun Context.dimensionPixelOffset(resource: Int) = resources.getDimensionPixelOffset(resource)

/**
 *  Extension method to translate dp to pixels.
 *
 *  @param value Value in dp
 *
 *  @return Equivalent value in pixels
 */
fun Context.dpToPixels(value: Int) =
    (value * resources.displayMetrics.density).toInt()
