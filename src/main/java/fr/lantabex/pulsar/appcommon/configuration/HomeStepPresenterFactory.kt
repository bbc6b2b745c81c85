/*
 * Builds the home-step presenter for the quick balance tutorial rather than the application
 * tutorial. It fetches a QuickBalanceTutorial and the SchedulerProvider from the Koin scope and
 * pairs them with the home substep enum in a generic TutorialStepPresenter.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.HomeStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.QuickBalanceTutorial
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HomeStepPresenterFactory : (Scope, ParametersHolder) -> TutorialStepContract.Presenter<*> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialStepContract.Presenter<*> {
        val config = HomeStepFragment.Substeps.values()
        // This is the only step factory here that asks for QuickBalanceTutorial, so that type must
        // be defined in the scope.
        val tutorial = scope.get<QuickBalanceTutorial>()
        val schedulerProvider = scope.get<SchedulerProvider>()
        // The second type argument is inferred from the arguments.
        return TutorialStepPresenter<DisplayableStep, _>(tutorial, config, schedulerProvider)
    }

    companion object {
        /**
         * One shared instance.
         */
        val instance = HomeStepPresenterFactory()
    }
}
