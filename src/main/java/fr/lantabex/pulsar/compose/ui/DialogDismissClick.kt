/*
 * Invoking it sets the held MutableState to false, and repeat calls leave it false.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.MutableState

// Closes the dialog.
internal class DialogDismissClick(
  private val openDialog: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    openDialog.value = false
  }
}
