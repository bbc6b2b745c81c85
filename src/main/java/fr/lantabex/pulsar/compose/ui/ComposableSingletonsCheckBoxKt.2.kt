package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

object ComposableSingletonsCheckBoxKt {
  /**
   * Object vals are built once, so every recomposition reuses the same row-content instances.
   */
  val lambda1: @Composable RowScope.() -> Unit = ComposableSingletonsCheckBoxKt_1

  val lambda2: @Composable RowScope.() -> Unit = ComposableSingletonsCheckBoxKt_2

  val lambda3: @Composable RowScope.() -> Unit = ComposableSingletonsCheckBoxKt_3

  // Two checked boxes (the second one disabled) and an indeterminate tri-state box
  val lambda4: @Composable () -> Unit = {
    Column {
      CheckBox(true, ComposableSingletonsCheckBoxKt_4_1_1, content = lambda1)
      CheckBox(true, ComposableSingletonsCheckBoxKt_4_1_2, enabled = false, content = lambda2)
      // The state is a fixed constant and its callback is a no-op, so this box always shows
      // Indeterminate.
      TriStateCheckBox(ToggleableState.Indeterminate, ComposableSingletonsCheckBoxKt_4_1_3, content = lambda3)
    }
  }
}
