/*
 * Extension helpers for charts: a float list's first and last values, and dp to pixels.
 */
package fr.lantabex.pulsar.ui.chart

import android.content.res.Resources

fun Iterable<Float>.firstValue(): Float {
    return firstOrNull() ?: 0f
}

fun Iterable<Float>.lastValue(): Float {
    return lastOrNull() ?: 0f
}

fun Int.dpToPx(resources: Resources): Float {
    return this * resources.displayMetrics.density
}
