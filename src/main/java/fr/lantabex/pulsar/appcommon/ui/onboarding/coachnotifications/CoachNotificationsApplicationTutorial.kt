/*
 * Defines a coach notifications tutorial on top of the shared Tutorial base, which receives the
 * user display preferences, configuration and accessibility manager together with the constant 3,
 * a string key and a LoginFeatures flag; createStep turns a step index into the step to show.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications

import fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.steps.CoachNotificationsTutorialStep
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager

class CoachNotificationsApplicationTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf: PulsarConfiguration,
    accessibilityManager: AccessibilityManager
) : Tutorial<CoachNotificationsTutorialStep>(
    userPrefs,
    conf,
    accessibilityManager,
    3,
    "COACH_NOTIFICATIONS_TUTORIAL",
    LoginFeatures.COACH_NOTIFICATIONS_TUTORIAL
) {

    /**
     * Index 0 gives AccountStep and 1 gives ExtraStep, while any other index, including negative
     * values, falls through to CoachMainStep; for example createStep(2) and createStep(7) both
     * return CoachMainStep.
     */
    override fun createStep(index: Int) = when (index) {
        0 -> CoachNotificationsTutorialStep.AccountStep
        1 -> CoachNotificationsTutorialStep.ExtraStep
        else -> CoachNotificationsTutorialStep.CoachMainStep
    }
}
