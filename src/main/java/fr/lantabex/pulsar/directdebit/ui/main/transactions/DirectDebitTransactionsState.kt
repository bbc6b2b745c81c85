/*
 * The transactions screen is either loading or showing content that holds an untyped list of
 * entries.
 */
package fr.lantabex.pulsar.directdebit.ui.main.transactions

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface DirectDebitTransactionsState : State {

    data class ShowContent(val directDebitEntries: List<Any>) : DirectDebitTransactionsState

    data object Loading : DirectDebitTransactionsState
}
