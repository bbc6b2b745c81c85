/*
 * One pie slice: a weight, a fill colour and an optional tinted icon.
 */
package fr.lantabex.pulsar.ui.chart.pie

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class Slice(
    val weight: Double,
    val backgroundColor: Int,
    @DrawableRes
    val icon: Int? = null,
    @ColorInt
    val iconColor: Int? = null
) {
    /**
     * Negative weights are rejected, but zero is accepted.
     */
    init {
        if (weight < 0) throw IllegalArgumentException("Weight should be positive")
    }
}
