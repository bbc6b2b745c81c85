/*
 * Sets up the two-step Green Coach tutorial on the shared Tutorial base. It passes the
 * preferences, configuration and accessibility services straight through, with a fixed id and
 * feature flag, and maps each step index to its step object.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach

import fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.steps.GreenCoachTutorialStep
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager

internal class GreenCoachApplicationTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf: PulsarConfiguration,
    accessibilityManager: AccessibilityManager,
) : Tutorial<GreenCoachTutorialStep>(
    userPrefs = userPrefs,
    conf = conf,
    accessibilityManager = accessibilityManager,
    stepCount = 2,
    id = "GREEN_COACH_TUTORIAL",
    featureId = LoginFeatures.GREEN_COACH_TUTORIAL,
) {
    /**
     * Index 0 gives the account step, and every other index gives the extra step, including
     * negative ones or ones past stepCount. So with stepCount 2, index 1 yields ExtraStep.
     */
    override fun createStep(index: Int): GreenCoachTutorialStep =
        if (index == 0) {
            GreenCoachTutorialStep.AccountStep
        } else {
            GreenCoachTutorialStep.ExtraStep
        }
}
