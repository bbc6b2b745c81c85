/*
 * Stores the reason picked on the reason screen in CardBlockingUseCase, then asks the use case for
 * the next step.
 */
package fr.lantabex.pulsar.cards.ui.blocking.blocking.reason

import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * This presenter implement all actions and View mutations.
 */
internal class CardBlockingReasonPresenter(
        scheduler: SchedulerProvider,
        private val useCase: CardBlockingUseCase
) : AbstractPresenter<CardBlockingReasonContract.View>(scheduler), CardBlockingReasonContract.Presenter {

    /** CardBlockingReasonContract **/

    override fun selectReason(reason: CardBlockingReasonType) {
        // Saved before the next step is requested, so the reason is already set when the confirm
        // presenter calls getBlockingReasonType on start.
        useCase.selectBlockingReason(reason)
        useCase.requestNextStep()
    }
}
