/*
 * A no-argument handler that writes false into the MutableState it was given at construction.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.MutableState

// Closes the dialog.
internal class DialogCancelClick(
  private val openDialog: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    openDialog.value = false
  }
}
