/*
 * Effects the transactions screen emits for user taps; one carries the tapped transaction's UI
 * model and another the debit type to search.
 */
package fr.lantabex.pulsar.directdebit.ui.main.transactions

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface DirectDebitTransactionsEffect : Effect {
    data object OnClickFilter : DirectDebitTransactionsEffect

    data class OnClickTransaction(val directDebitUIModel: DirectDebitUIModel) : DirectDebitTransactionsEffect

    /**
     * With no argument, search opens on HISTORY.
     */
    data class OnClickSearch(val directDebitType: DirectDebitTypeEnum = DirectDebitTypeEnum.HISTORY) : DirectDebitTransactionsEffect
}
