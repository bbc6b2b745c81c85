/*
 * Renders a secondary outlined button labelled "Annuler". Its remembered DialogCancelClick handler
 * sets the given openDialog state to false on each click.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class DialogCancelButton(
  private val openDialog: MutableState<Boolean>
) {
  @Composable
  fun content() {
    val onClick = remember { DialogCancelClick(openDialog) }
    buttonSecondaryOutlined("Annuler", onClick = onClick)
  }
}
