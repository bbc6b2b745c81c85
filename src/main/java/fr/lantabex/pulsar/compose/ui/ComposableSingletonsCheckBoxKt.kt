/*
 * Supplies checkbox row content and a preview column that uses it. Three top-level lambdas each
 * draw a Text, and the object exposes them again as lambda1 to lambda3. lambda4 passes them as
 * content to two CheckboxNeo calls and one TriStateCheckboxNeo, stacked in a Column. The callbacks
 * come from separate objects, so this preview creates no handler lambdas of its own.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * Modifier.weight can be called here only because the receiver is RowScope, so the Text takes up
 * whatever row width is left. The lambda must therefore be run inside a Row.
 */
val checkBoxLambda1: @Composable RowScope.() -> Unit = {
    Text(text = "Text", modifier = Modifier.weight(1f))
}
val checkBoxLambda2: @Composable RowScope.() -> Unit = {
    Text(text = "Text", modifier = Modifier.weight(1f))
}
val checkBoxLambda3: @Composable RowScope.() -> Unit = {
    Text(text = "Text", modifier = Modifier.weight(1f))
}

object ComposableSingletonsCheckBoxKt {
  val lambda1: @Composable RowScope.() -> Unit = checkBoxLambda1

  val lambda2: @Composable RowScope.() -> Unit = checkBoxLambda2

  val lambda3: @Composable RowScope.() -> Unit = checkBoxLambda3

  // Two checked boxes (the second one disabled) and an indeterminate tri-state box
  val lambda4: @Composable () -> Unit = {
    Column {
      CheckboxNeo(true, EnabledCheckBoxCheckedChange.onCheckedChange, content = lambda1)
      // Apart from its callback object and content, this call differs from the one above only by
      // enabled = false.
      CheckboxNeo(true, DisabledCheckBoxCheckedChange.onCheckedChange, enabled = false, content = lambda2)
      TriStateCheckboxNeo(ToggleableState.Indeterminate, TriStateCheckBoxClick, content = lambda3)
    }
  }
}
