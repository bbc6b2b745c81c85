/*
 * Defines the RIB/IBAN onboarding tutorial by passing its fixed settings to the Tutorial base
 * class and choosing, for each requested index, which of three step objects is shown.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban

import fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.steps.RibIbanTutorialStep
import fr.lantabex.pulsar.promo.configuration.PromoFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager

/**
 * Tutorial shown during onboarding
 */
class RibIbanApplicationTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf: PulsarConfiguration,
    accessibilityManager: AccessibilityManager
) : Tutorial<RibIbanTutorialStep>(
    userPrefs,
    conf,
    accessibilityManager,
    3,
    "TUTORIAL_RIB_IBAN",
    PromoFeatures.DISPLAY_TUTO_CHANGELOG
) {

    override fun createStep(index: Int): RibIbanTutorialStep {
        // Only 0 and 1 are matched exactly; 2, a negative index or any larger index falls through
        // to AccountDetailManageStep, so the mapping never throws.
        return when (index) {
            0 -> RibIbanTutorialStep.AccountStep
            1 -> RibIbanTutorialStep.AccountDetailStep
            else -> RibIbanTutorialStep.AccountDetailManageStep
        }
    }
}
