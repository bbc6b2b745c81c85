/*
 * Wraps a dismiss callback as a function object that forwards each call.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

class CheckbookTypeDismissAction(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
