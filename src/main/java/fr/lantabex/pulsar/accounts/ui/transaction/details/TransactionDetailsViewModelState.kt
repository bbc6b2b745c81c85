package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory

/**
 * TransactionDetails screen State.
 *
 */
interface TransactionDetailsViewModelState : State {

    /**
     * Data.
     *
     * @property mainColor
     * @property header
     * @property category
     * @property items
     * @property isRecategorizationFeatureEnabled
     * @property shouldShowMap
     */
    data class Data(
        val mainColor: ColorFactory,
        val header: TransactionDetailHeader,
        val category: TransactionCategory?,
        val items: List<TransactionDetailRow>,
        val isRecategorizationFeatureEnabled: Boolean,
        val shouldShowMap: Boolean,
    ) : TransactionDetailsViewModelState

    /**
     * Error.
     *
     * @property throwable
     */
    data class Error(
        val throwable: Throwable,
    ) : TransactionDetailsViewModelState

    /**
     * Loading.
     */
    data object Loading : TransactionDetailsViewModelState
}
