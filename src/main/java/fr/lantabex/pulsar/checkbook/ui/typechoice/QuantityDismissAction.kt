package fr.lantabex.pulsar.checkbook.ui.typechoice

/**
 * Action invoked when user clicks the cancel button
 *
 * @param onDismissRequest function to dismiss the dialog
 */
internal class QuantityDismissAction(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke(): Unit = dismiss()

    /**
     * Dismisses the dialog
     */
    private fun dismiss() {
        // Closes without calling the selection callback, so no quantity is reported.
        onDismissRequest()
    }
}
