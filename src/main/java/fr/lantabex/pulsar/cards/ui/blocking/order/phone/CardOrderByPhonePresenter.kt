/*
 * Forwards the phone-order screen's request to the shared CardBlockingUseCase, which is asked for
 * the next step; the view is never called here.
 */
package fr.lantabex.pulsar.cards.ui.blocking.order.phone

import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardOrderByPhonePresenter(scheduler: SchedulerProvider, private val useCase: CardBlockingUseCase) :
    AbstractPresenter<CardOrderByPhoneContract.View>(scheduler = scheduler),
    CardOrderByPhoneContract.Presenter {
    override fun requestPhoneOrder() {
        useCase.requestNextStep()
    }
}
