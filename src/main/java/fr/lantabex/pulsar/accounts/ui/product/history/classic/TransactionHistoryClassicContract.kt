/*
 * Declares the two sides of the classic history screen. The View renders transaction rows, filter
 * choices, operation detail and error states, and the Presenter receives clicks, filter picks,
 * search text and load-more requests.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic

import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryClassicRow
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionHistoryBasePresenter
import fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation.TransactionDetailOperationInput
import fr.lantabex.pulsar.sdk.ui.BaseView

class TransactionHistoryClassicContract {
    interface View:
        BaseView<Presenter> {
        fun showOperationDetail(transaction: TransactionDetailOperationInput)
        /**
         * Receives every option together with the one currently applied.
         */
        fun showFilters(
            filters: List<TransactionHistoryClassicFilter>,
            currentFilter: TransactionHistoryClassicFilter
        )
        fun showTransactions(rows: List<TransactionHistoryClassicRow>)
        fun showUnavailableScreen()
        /**
         * Kept apart from showUnavailableScreen, so a failed extra page need not replace the whole
         * screen.
         */
        fun showLoadMoreError()
    }

    interface Presenter : TransactionHistoryBasePresenter<View> {
        fun onTransactionClicked(transaction: TransactionLightUIModel)
        fun onFilterSelected(filter: TransactionHistoryClassicFilter)
        fun onSearchChanged(searchCriteria: String)
        fun onLoadMore()
        fun filterClicked()

    }
}
