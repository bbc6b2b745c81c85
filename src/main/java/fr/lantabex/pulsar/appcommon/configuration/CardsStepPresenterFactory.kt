/*
 * Builds the cards-step presenter of the application tutorial from the same pieces as the other
 * step factories. These are the cards substep list, the ApplicationTutorial from the scope and the
 * SchedulerProvider. All three are combined in a generic TutorialStepPresenter.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.CardsStepFragment
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CardsStepPresenterFactory : (Scope, ParametersHolder) -> TutorialStepContract.Presenter<*> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialStepContract.Presenter<*> {
        // The presenter walks these substeps in enum declaration order, so reordering the enum
        // reorders the step.
        val config = CardsStepFragment.Substeps.values()
        val tutorial = scope.get<ApplicationTutorial>()
        val schedulerProvider = scope.get<SchedulerProvider>()
        // The second type argument is inferred from the arguments passed.
        return TutorialStepPresenter<DisplayableStep, _>(tutorial, config, schedulerProvider)
    }

    companion object {
        /**
         * Stateless, so one instance is shared.
         */
        val instance = CardsStepPresenterFactory()
    }
}
