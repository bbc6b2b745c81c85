/*
 * Screen states for upcoming transactions: loading, error, empty, or date-grouped sections plus a
 * flag that shows a pagination loader below them.
 */
package fr.lantabex.pulsar.accounts.ui.product.upcoming

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface TransactionUpcomingState : State {
    data object Loading : TransactionUpcomingState
    data object Error : TransactionUpcomingState
    data object NoItem : TransactionUpcomingState
    data class Content(
        val items: List<TransactionUpcomingSection>,
        val showPaginationLoader: Boolean = false
    ) : TransactionUpcomingState
}
