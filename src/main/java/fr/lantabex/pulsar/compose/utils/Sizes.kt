/*
 * Collects fixed dp sizes; several entries repeat a value under different names, so each must be
 * changed separately.
 */
package fr.lantabex.pulsar.compose.utils

import androidx.compose.ui.unit.dp

object Sizes {
    val size48a = 48.dp

    val size16a = 16.dp

    val size24 = 24.dp

    val size48b = 48.dp

    val size80 = 80.dp

    val size100 = 100.dp

    val size4a = 4.dp

    val size8a = 8.dp

    val size8b = 8.dp

    val size0 = 0.dp

    val size4b = 4.dp
    private val size8c = 8.dp
    private val size16b = 16.dp

    val custom24 = 24.dp
    /**
     * Timeline icons are 16 dp normally and 24 dp for the current item.
     */
    val timelineIconSize = 16.dp
    val timelineCurrentIconSize = 24.dp

    val iconSize = 24.dp
}
