/*
 * Builds the presenter for the account step of the application tutorial from objects held in a
 * Koin scope. Each call takes the step's substep list, fetches the ApplicationTutorial and
 * SchedulerProvider from the scope, and hands all three to a generic TutorialStepPresenter, so
 * this step differs from the others only by its substep enum.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.AccountStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ApplicationTutorial
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AccountStepPresenterFactory : (Scope, ParametersHolder) -> TutorialStepContract.Presenter<*> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialStepContract.Presenter<*> {
        // values() returns a fresh array in declaration order, so the presenter sees the substeps
        // in the order the enum lists them.
        val config = AccountStepFragment.Substeps.values()
        val tutorial = scope.get<ApplicationTutorial>()
        val schedulerProvider = scope.get<SchedulerProvider>()
        // The underscore lets Kotlin infer the second type argument from the arguments.
        return TutorialStepPresenter<DisplayableStep, _>(tutorial, config, schedulerProvider)
    }

    companion object {
        /**
         * One shared object serves every caller.
         */
        val instance = AccountStepPresenterFactory()
    }
}
