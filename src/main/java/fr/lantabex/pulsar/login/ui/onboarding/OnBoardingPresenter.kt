package fr.lantabex.pulsar.login.ui.onboarding

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.domain.onboarding.PulsarOnBoardingStepManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

internal class OnBoardingPresenter(
    scheduler: SchedulerProvider,
    private val onBoardingStepManager: PulsarOnBoardingStepManager,
    private val loginUseCase: LoginUseCase
) : AbstractPresenter<OnBoardingContract.View>(scheduler), OnBoardingContract.Presenter {

    override fun start() {
        super.start()
        // Each emitted step is rendered. Completion and errors are only logged, so the view is not
        // told about a failure. The steps' subject keeps no history: it is subscribed at once, before
        // startFeature runs the steps.
        onBoardingStepManager.getSteps().handleSubscription(
            ::handleOnBoardingState,
            { Timber.d("OnBoarding complete") },
            { Timber.e(it, "OnBoarding error: $it") },
            Schedulers.trampoline()
        )
    }

    override fun startFeature(featureId: String?) {
        this.onBoardingStepManager.startOnboarding(featureId)
    }

    private fun handleOnBoardingState(onBoardingState: OnBoardingStep) {
        Timber.d("New onboarding step: $onBoardingState")
        // The login state is reset before rendering Complete, because rendering Complete finishes
        // the activity.
        if (onBoardingState is Complete) {
            loginUseCase.resetLoginState()
        }
        view.renderOnBoardingState(onBoardingState)

    }
}
