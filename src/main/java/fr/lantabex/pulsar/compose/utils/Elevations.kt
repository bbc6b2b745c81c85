/*
 * Groups fixed elevation steps in dp; only lowElevation and mediumElevation are visible outside
 * this object.
 */
package fr.lantabex.pulsar.compose.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Elevations {
    private val noElevation = 0.dp

    /* == Values for shadows == */

    val lowElevation: Dp = 2.dp
    val mediumElevation: Dp = 4.dp
    private val highElevation = 16.dp
}
