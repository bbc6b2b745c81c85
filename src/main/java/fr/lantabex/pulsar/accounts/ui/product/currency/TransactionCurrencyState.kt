/*
 * Screen states: a first load, then content rows with a flag that defaults to no pagination
 * loader.
 */
package fr.lantabex.pulsar.accounts.ui.product.currency

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface TransactionCurrencyState : State {
    data object InitialLoading : TransactionCurrencyState
    data class Content(
        val items: List<CurrencyDetailsRow>,
        val showPaginationLoader: Boolean = false
    ) : TransactionCurrencyState
}
