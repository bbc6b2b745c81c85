/*
 * Wraps a validate callback as a function object that forwards each call.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

class ButtonDockValidateAction(
    private val onValidateClicked: () -> Unit
): () -> Unit {
    override fun invoke() {
        onValidateClicked()
    }
}
