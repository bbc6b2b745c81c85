/*
 * Subscribes to the thresholds use case's action subject when started and maps each action to a
 * view call. A Result shows the new permanent profile, and every other action shows a generic
 * message.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification

import fr.lantabex.pulsar.cards.domain.model.thresolds.ThresholdsModificationAction
import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ThresholdsModificationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: ThresholdsUseCase
) : AbstractPresenter<ThresholdsModificationContract.View>(scheduler),
    ThresholdsModificationContract.Presenter {

    override fun start() {
        super.start()
        useCase.actionSubject.handleSubscription({
            // Any action that is not a ThresholdsModificationAction.Result, whatever its kind,
            // ends in showGenericMessage.
            if (it is ThresholdsModificationAction.Result) {
                view.showResult(newPermanentProfile = it.newPermanentProfile)
            } else {
                view.showGenericMessage()
            }
        })
    }
}
