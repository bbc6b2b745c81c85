/*
 * Handles the disclaimer's confirmation by forwarding it to the blocking use case. It keeps no
 * state and does nothing else.
 */
package fr.lantabex.pulsar.cards.ui.blocking.disclaimerdigital

import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardBlockingDisclaimerDigitalPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CardBlockingUseCase
) : AbstractPresenter<CardBlockingDisclaimerDigitalContract.View>(scheduler),
    CardBlockingDisclaimerDigitalContract.Presenter {

    // region CardBlockingDisclaimerDigitalContract.Presenter

    override fun confirmBlocking() {
        // No card data is passed, so the use case alone decides what follows.
        useCase.requestNextStep()
    }

    // endregion
}
