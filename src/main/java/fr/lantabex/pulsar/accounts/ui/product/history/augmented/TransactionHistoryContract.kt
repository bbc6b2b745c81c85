package fr.lantabex.pulsar.accounts.ui.product.history.augmented

import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountsCarouselSource
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Implementation of MVP Architecture for Current Account History feature.
 */
internal class TransactionHistoryContract {

    /**
     * Screen side of the history feature, driven by Presenter.
     */
    interface View : BaseView<Presenter> {
        /**
         * Navigate to Search results screen.
         */
        fun openSearch(searchTransactionInput: SearchTransactionInput)

        fun openGlobalCardPayment(input: GlobalCardPaymentInput)

        /**
         * Show the unavailable screen in place of the list.
         */
        fun showUnavailableScreen()

        /**
         * Show the transaction number limit error dialog.
         */
        fun showTransactionNumberLimitError()

        /**
         * Display list of transactions.
         */
        fun displayTransactions(rows: List<TransactionHistoryAugmentedRow>, shouldScrollToTop: Boolean = false)

        /**
         * Display the dated transactions info dialog.
         */
        fun showDatedTransactionsInfo()

        /**
         * The two counts tell how many transactions are already loaded out of the total when
         * scrolling to the target transaction.
         */
        fun scrollToTransaction(
            transactionId: Int,
            alreadyLoadedCount: Int,
            totalCount: Int,
            source: AccountsCarouselSource
        )
    }

    /**
     * Adds transaction, search, filter and refresh handling to the shared promo and paging
     * contract.
     */
    interface Presenter : TransactionHistoryBasePresenter<View> {

        /**
         * Manage click on any item.
         */
        fun onTransactionClicked(transaction: TransactionUIModel)

        /**
         * Manage search.
         *
         */
        fun onSearchRequested()

        /**
         * Reload the list when the screen resumes
         */
        fun onViewResumed()

        fun onTransactionDetailsClicked(transaction: TransactionUIModel)

        fun onRefresh()

        /**
         * Consulted before asking for another page.
         */
        fun canLoadMore(): Boolean

    }
}
