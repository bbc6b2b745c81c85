/*
 * Defines the three-step quick balance tutorial. The Tutorial base class receives the preferences,
 * configuration and accessibility manager, along with the step count, the KEY id and the quick
 * balance feature id. createStep turns each position into HomeStep, ExtraStep or SettingsStep.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager

class QuickBalanceTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf: PulsarConfiguration,
    accessibilityManager: AccessibilityManager
) : Tutorial<QuickBalanceTutorialSteps>(
    userPrefs = userPrefs,
    conf = conf,
    accessibilityManager = accessibilityManager,
    stepCount = 3,
    id = KEY,
    featureId = LoginFeatures.QUICK_BALANCE_TUTORIAL
) {
    /**
     * Positions 0 and 1 map explicitly; 2 and any other value fall through to SettingsStep,
     * matching stepCount 3.
     */
    override fun createStep(stepPosition: Int): QuickBalanceTutorialSteps {
        return when (stepPosition) {
            0 -> HomeStep
            1 -> ExtraStep
            else -> SettingsStep
        }
    }

    companion object {
        /**
         * Passed to Tutorial as its id.
         */
        private const val KEY = "QUICK_BALANCE_TUTORIAL"
    }
}
