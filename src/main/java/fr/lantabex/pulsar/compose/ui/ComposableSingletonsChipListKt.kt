/*
 * Holds a composable lambda that shows FlexRowChips over six labels with a selection state. Each
 * click flips the flag stored for that index, and a text below reports how many flags are true.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.Paddings

object ComposableSingletonsChipListKt {
  val lambda1: @Composable () -> Unit = {
    val labels = remember {
      listOf("test 00", "test long 01", "test tres long 02", "test long 03", "test tres long 04", "test tres long 05")
    }
    val selection = rememberFlexRowChipsState()
    Column(modifier = Modifier.padding(Paddings.medium)) {
      // Clicking a chip toggles its selected state
      FlexRowChips(labels, selection, { index: Int -> selection[index] = !(selection[index] ?: false) })
      Spacer(Modifier.height(Paddings.medium))
      // A missing entry is read as false, so the first click on an index stores true. A second
      // click leaves a false entry rather than removing it, which is why this filters by value
      // instead of using size. For example, clicking chip 2 twice leaves 2 mapped to false, and
      // the count reads 0.
      Text("${selection.entries.count { it.value }} s\u00e9lectionn\u00e9(s)")
    }
  }
}
