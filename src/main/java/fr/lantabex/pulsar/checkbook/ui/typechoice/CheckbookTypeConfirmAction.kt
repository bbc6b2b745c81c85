/*
 * Confirms the chooser by first reporting the currently selected type label to the caller, then
 * requesting dismissal.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.runtime.MutableState

class CheckbookTypeConfirmAction(
    private val onTypeChosen: (type: String) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val checkbookTypeSelected: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onTypeChosen(checkbookTypeSelected.value)
        onDismissRequest()
    }
}
