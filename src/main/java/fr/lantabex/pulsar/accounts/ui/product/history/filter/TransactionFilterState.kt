/*
 * Filter screen state is either Loading or Data, which carries every section to render;
 * accountTypes and period are nullable, while operationType and the other lists are not.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.filter

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface TransactionFilterState : State {

    /**
     * A data object, so Loading is one shared instance with a readable toString.
     */
    data object Loading : TransactionFilterState

    data class Data(
        val accountTypes: List<TransactionFilterAccountTypeAdapterData>?,
        val operationType: OperationTypeData,
        val transactionTypes: List<TransactionFilterTypeAdapterData>,
        val period: PeriodData?,
        val flags: List<TransactionFilterFlagAdapterData>,
        val tags: List<TransactionFilterTagAdapterData>,
        val shouldSuggestMoreTags: Boolean
    ) : TransactionFilterState
}
