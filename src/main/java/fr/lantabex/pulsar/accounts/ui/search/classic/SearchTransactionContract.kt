/*
 * Defines the two sides of the classic transaction search screen. The presenter receives typed
 * queries, suggestion picks, retries, transaction taps and favorite toggles. It answers by calling
 * the view to show a hint, a loader, suggestions, result rows, a carousel, a card-payment screen
 * or a no-action message. The presenter also takes paging requests through Pagination.
 */
package fr.lantabex.pulsar.accounts.ui.search.classic

import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountsCarouselSource
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchTransactionRow
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.pagination.Pagination

interface SearchTransactionContract {

    interface View : BaseView<Presenter> {
        fun showItems(items: List<SearchTransactionRow>)
        fun showLoader()
        fun hideResults()
        fun showMinLengthHint()
        fun showSuggestions(suggestions: List<SearchTransactionRow.Suggestion>)
        fun showQuery(suggestion: String)
        /**
         * alreadyLoadedCount and totalCount tell the carousel how many transactions are already in
         * hand out of the full result count.
         */
        fun openCarousel(
            transactionId: Int,
            alreadyLoadedCount: Int,
            totalCount: Int,
            source: AccountsCarouselSource
        )

        fun showNoTransactionAction()
        fun showCardPayment(input: GlobalCardPaymentInput)
    }

    interface Presenter : BasePresenter<View>, Pagination {
        fun onQueryChanged(newQuery: String)
        fun onSuggestionSelected(suggestion: SearchTransactionRow.Suggestion)
        fun retry()
        fun onTransactionClicked(transactionUIModel: TransactionUIModel)

        fun onFavoriteToggled(transactionUIModel: TransactionUIModel)
    }
}
