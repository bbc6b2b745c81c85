/*
 * Routes a confirmed aggregation-error dialog to the screen its action asks for; any other action
 * does nothing.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorAction

private suspend fun SynthesisAccountViewModel.handleAggregationDialogConfirmed(
    action: AggregationErrorAction,
    title: String
) {
    when (action) {
        AggregationErrorAction.GO_TO_MORE_INFORMATION ->
            handleAggregationAuthentication(title)
        // Relies on lastItemClicked having been set before the dialog: an account opens product
        // details, and anything else opens card transactions, both by its id.
        AggregationErrorAction.GO_TO_TRANSACTIONS ->
            if (lastItemClicked.isAccount) handleProductDetails(
                lastItemClicked.id
            )
            else handleCardTransactions(lastItemClicked.id)
        else -> Unit
    }
}
