/*
 * Defines the view and presenter pair for the coach transaction list, both built on the shared
 * pagination contracts. The presenter takes refresh requests, flag toggles and clicks, and the
 * view answers with a card payment screen, an unavailable message, or a transaction carousel given
 * an id, a loaded count, a total count and a source.
 */
package fr.lantabex.pulsar.coach.ui.transaction

import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachCarouselSource
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationPresenter
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationView

interface CoachTransactionContract {

    interface View : PaginationView<Presenter> {

        fun showCardPaymentInput(input: GlobalCardPaymentInput)

        fun showUnavailable()

        fun showTransactionCarousel(
            transactionId: Int,
            alreadyLoadedCount: Int,
            totalCount: Int,
            source: CoachCarouselSource
        )
    }

    interface Presenter : PaginationPresenter<View> {

        fun refresh()

        fun onTransactionFlagChanged(transactionUIModel: TransactionUIModel)

        fun onTransactionClicked(transactionUIModel: TransactionUIModel)
    }
}
