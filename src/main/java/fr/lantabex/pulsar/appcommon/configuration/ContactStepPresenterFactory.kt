/*
 * Builds the contact-step presenter of the application tutorial. The contact substep enum is the
 * only part that differs from the other step factories. The shared ApplicationTutorial and
 * SchedulerProvider come from the Koin scope, and TutorialStepPresenter does the rest.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ContactStepFragment
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContactStepPresenterFactory : (Scope, ParametersHolder) -> TutorialStepContract.Presenter<*> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialStepContract.Presenter<*> {
        // values() yields a new array of every substep in declaration order on each call.
        val config = ContactStepFragment.Substeps.values()
        val tutorial = scope.get<ApplicationTutorial>()
        val schedulerProvider = scope.get<SchedulerProvider>()
        // If either scope.get call finds no definition, Koin throws before a presenter is created.
        return TutorialStepPresenter<DisplayableStep, _>(tutorial, config, schedulerProvider)
    }

    companion object {
        /**
         * Single shared instance of this stateless factory.
         */
        val instance = ContactStepPresenterFactory()
    }
}
