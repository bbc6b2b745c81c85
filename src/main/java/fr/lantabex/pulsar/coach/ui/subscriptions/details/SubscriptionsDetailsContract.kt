/*
 * Pairs a paginated view with its presenter for the subscription details screen. The presenter
 * sends header data, list states and navigation through the View calls, and transaction taps come
 * back to it through onTransactionClicked.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.details

import android.graphics.Bitmap
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachCarouselSource
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationPresenter
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface SubscriptionsDetailsContract {

    interface View : PaginationView<Presenter> {

        fun showIcon(bitmap: Bitmap)

        fun showIconResource(icon: Int)

        fun showTitle(title: String)

        /**
         * Opens the transactions carousel at the given transaction, passing how many transactions
         * are already loaded and the total count.
         */
        fun showTransactionsCarousel(
            transactionId: Int,
            alreadyLoadedCount: Int,
            totalCount: Int,
            source: CoachCarouselSource,
        )

        fun hideList()

        fun showInfo()

        fun showAmount(amount: StringFactory)

        fun showNoSubscription()
    }

    interface Presenter : BasePresenter<View>, PaginationPresenter<View> {

        fun onTransactionClicked(transactionUIModel: TransactionUIModel)
    }
}
