/*
 * Holds a shared dp spacing scale plus named aliases for its steps, so layouts reference one set
 * of values.
 */
package fr.lantabex.pulsar.compose.utils

import androidx.compose.ui.unit.dp

object Paddings {
    val spacing4 = 4.dp
    val spacing8 = 8.dp
    val spacing16 = 16.dp
    val spacing24 = 24.dp
    val spacing32 = 32.dp
    val spacing64 = 64.dp

    // Named steps of the same scale.
    val extraSmall = spacing4
    /**
     * Aliases share values: changing spacing8 also moves small, itemSpacing and messageSpacing.
     */
    val small = spacing8
    val itemSpacing = spacing8
    val messageSpacing = spacing8
    val medium = spacing16
    val spacingMedium = spacing16
    val base = spacing16
    val default = spacing16
    val large = spacing24

    /**
     * These return the same values as the properties of the same name.
     */
    fun extraSmall() = extraSmall
    fun small() = small
    fun medium() = medium
}
