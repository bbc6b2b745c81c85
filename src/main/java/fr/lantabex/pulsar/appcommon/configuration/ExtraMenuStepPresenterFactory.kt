/*
 * Builds the extra-menu-step presenter of the application tutorial. It takes the extra menu
 * substep enum, the ApplicationTutorial and the SchedulerProvider resolved from the Koin scope,
 * and combines them in the generic TutorialStepPresenter. The order of the enum constants decides
 * the order of the substeps.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ExtraMenuStepFragment
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ExtraMenuStepPresenterFactory : (Scope, ParametersHolder) -> TutorialStepContract.Presenter<*> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialStepContract.Presenter<*> {
        // A fresh array on each call, so no caller can change another presenter's list.
        val config = ExtraMenuStepFragment.Substeps.values()
        val tutorial = scope.get<ApplicationTutorial>()
        val schedulerProvider = scope.get<SchedulerProvider>()
        // Kotlin infers the second type argument from these arguments.
        return TutorialStepPresenter<DisplayableStep, _>(tutorial, config, schedulerProvider)
    }

    companion object {
        /**
         * Shared stateless factory instance.
         */
        val instance = ExtraMenuStepPresenterFactory()
    }
}
