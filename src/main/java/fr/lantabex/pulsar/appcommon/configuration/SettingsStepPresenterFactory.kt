/*
 * Koin definition for the presenter of the quick-balance settings tutorial step, built as a
 * generic TutorialStepPresenter.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepPresenter
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.QuickBalanceTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.SettingsStepFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same shape as the menu-step definition: the tutorial is fetched explicitly as
 * QuickBalanceTutorial, and values() passes every SettingsStepFragment.Substeps constant in
 * declaration order as the steps to show.
 */
internal val PRESENTER_FACTORY: Scope.(ParametersHolder) -> TutorialStepContract.Presenter<*> = {
    TutorialStepPresenter<DisplayableStep, _>(
        get<QuickBalanceTutorial>(),
        SettingsStepFragment.Substeps.values(),
        get(),
    )
}
