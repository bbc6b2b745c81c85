/*
 * Sends a card's new permanent limit profile through ThresholdsUseCase and reports the outcome to
 * the attached view. The call goes through handleSubscription from AbstractPresenter, which is
 * built with the injected scheduler. On success the view learns whether the alert and notification
 * feature is enabled. Any error is logged with Timber and shown as a failure.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.result

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class ThresholdsModificationResultPresenter(
    scheduler: SchedulerProvider,
    private val useCase: ThresholdsUseCase,
    private val config: PulsarConfiguration
) : AbstractPresenter<ThresholdsModificationResultContract.View>(scheduler),
    ThresholdsModificationResultContract.Presenter {

    /**
     * The feature flag is read when the request succeeds, not when it starts.
     */
    override fun modifyThresholds(cardId: String, newPermanentProfile: ModificationLimitProfile) {
        useCase.modifyPermanentProfile(cardId, newPermanentProfile)
            .handleSubscription(
                onSuccess = {
                    view.showSuccess(config.isFeatureEnabled(CardFeatures.CARD_FEATURE_ALERT_AND_NOTIFICATION))
                },
                onError = {
                    Timber.e(it)
                    view.showError()
                })
    }
}
