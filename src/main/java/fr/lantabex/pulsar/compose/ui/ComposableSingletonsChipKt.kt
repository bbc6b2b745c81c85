/*
 * Holds a composable lambda that renders SelectionChip with three labels: a fixed phrase,
 * loremShort and loremLong.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.lantabex.pulsar.compose.utils.loremLong
import fr.lantabex.pulsar.compose.utils.loremShort

object ComposableSingletonsChipKt {
  val lambda1: @Composable () -> Unit = {
    val labels = remember { listOf("Lorem ipsum dolor sit amet", loremShort, loremLong) }
    SelectionChip(labels)
  }
}
