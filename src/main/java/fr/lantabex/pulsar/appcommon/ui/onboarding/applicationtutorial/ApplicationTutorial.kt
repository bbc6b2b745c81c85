/*
 * Defines the five-step application tutorial with its id and feature flag, and maps each step
 * index to its step object.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager

class ApplicationTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf: PulsarConfiguration,
    accessibilityManager: AccessibilityManager
) : Tutorial<TutorialStep>(
    userPrefs,
    conf,
    accessibilityManager,
    stepCount = 5,
    id = "APPLICATION_TUTORIAL",
    featureId = LoginFeatures.TUTORIAL
) {

    /**
     * Indexes 0 to 3 pick fixed steps; 4 and any other value, even a negative one or one past
     * stepCount, fall back to ExtraStep.
     */
    override fun createStep(index: Int): TutorialStep {
        return when (index) {
            0 -> AccountStep
            1 -> TransferStep
            2 -> CardsStep
            3 -> ContactStep
            else -> ExtraStep
        }
    }
}
