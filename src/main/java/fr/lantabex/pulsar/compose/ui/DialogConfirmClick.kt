/*
 * Usable wherever a () -> Unit is expected, and each invoke writes false to the MutableState it
 * holds.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.MutableState

// Closes the dialog.
internal class DialogConfirmClick(
  private val openDialog: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    openDialog.value = false
  }
}
