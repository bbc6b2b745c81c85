/*
 * Relays tutorial steps from the step manager to the view. startWorkflow subscribes to the stream
 * for a feature id, and each step is logged and bound to the view. view::close is passed as the
 * second callback, and errors are only logged.
 */
package fr.lantabex.pulsar.appcommon.ui.deeplink

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

class DeepLinkTutorialPresenter(
    scheduler: SchedulerProvider,
    private val onDeepLinkTutorialStepManager: PulsarDeepLinkTutorialStepManager
) : AbstractPresenter<DeepLinkTutorialContract.View>(scheduler),
    DeepLinkTutorialContract.Presenter {

    private fun handleOnBoardingState(step: OnBoardingStep) {
        Timber.d("New onboarding step: $step")
        view.bindViewModel(step)
    }

    override fun startWorkflow(featureId: String) {
        // An unknown id gives an empty stream, so no step reaches the view.
        onDeepLinkTutorialStepManager.observeTutorial(featureId).handleSubscription(
            ::handleOnBoardingState,
            view::close,
            { Timber.e(it, "Tutorial error: $it") }
        )
    }
}
