/*
 * Koin definition for the presenter of the quick-balance menu tutorial step, exposed as a
 * star-projected TutorialStepContract.Presenter.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.MenuStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.QuickBalanceTutorial
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The explicit QuickBalanceTutorial type pins which tutorial is resolved and lets the underscore
 * type argument be inferred; values() supplies every MenuStepFragment.Substeps constant in
 * declaration order.
 */
internal val MENU_STEP_PRESENTER_FACTORY: Scope.(ParametersHolder) -> TutorialStepContract.Presenter<*> = {
    TutorialStepPresenter<DisplayableStep, _>(
        get<QuickBalanceTutorial>(),
        MenuStepFragment.Substeps.values(),
        get(),
    )
}
