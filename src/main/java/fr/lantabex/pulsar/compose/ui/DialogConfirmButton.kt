package fr.lantabex.pulsar.compose.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class DialogConfirmButton(
  private val openDialog: MutableState<Boolean>
) {
  @Composable
  fun content() {
    // remember keeps one handler across recompositions, so the button is not handed a new instance each
    // time.
    val onClick = remember { DialogConfirmClick(openDialog) }
    TextButton(onClick, content = DialogCloseText.content)
  }
}
