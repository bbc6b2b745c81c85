package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.runtime.MutableState

/**
 * Action invoked when data are selected and user clicks the confirm button
 *
 * @param onQuantityChosen function invoked with the selected quantity
 * @param onDismissRequest function invoked on confirm and on dismiss, to dismiss the dialog
 * @param checkbookQuantitySelected simple [MutableState] of current quantity selected
 */
internal class QuantityConfirmAction(
    private val onQuantityChosen: (quantity: Int?) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val checkbookQuantitySelected: MutableState<Int?>
) : () -> Unit {
    override fun invoke(): Unit = confirm()

    /**
     * Invokes the [onQuantityChosen] method with
     * [checkbookQuantitySelected.value] and dismiss the dialog with [onDismissRequest]
     */
    private fun confirm() {
        // Passes null when no quantity was selected, so callers must accept null. The choice is
        // delivered before the dialog is dismissed.
        onQuantityChosen(checkbookQuantitySelected.value)
        onDismissRequest()
    }
}
