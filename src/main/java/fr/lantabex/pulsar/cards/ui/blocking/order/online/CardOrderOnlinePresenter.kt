/*
 * Passes the user's answer on the online-order screen to the shared CardBlockingUseCase: either
 * answer stores the choice, then asks for the next step.
 */
package fr.lantabex.pulsar.cards.ui.blocking.order.online

import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardOrderOnlinePresenter(scheduler: SchedulerProvider, private val useCase: CardBlockingUseCase) :
    AbstractPresenter<CardOrderOnlineContract.View>(scheduler = scheduler),
    CardOrderOnlineContract.Presenter {
    //region order setup
    private fun applyOrderDecision(orderOnlineConfirmed: Boolean) {
        useCase.setCardLockPending(orderOnlineConfirmed)
        useCase.requestNextStep()
    }
    //endregion

    override fun confirmOnlineOrder() {
        applyOrderDecision(orderOnlineConfirmed = true)
    }

    override fun declineOnlineOrder() {
        // From doubt removal, the view opens the cards screen first, but the declined choice is
        // still stored and the next step still requested.
        if (useCase.isFromDoubtRemoval()) {
            view.navigateToCards()
        }
        applyOrderDecision(orderOnlineConfirmed = false)
    }
}
