/*
 * Picks which direct debit step to show for each page position of a tutorial built on the shared
 * Tutorial base. The user display preferences, configuration and accessibility manager go straight
 * to the base. So do the value 4, the key string and the mandate tutorial feature flag, and 4
 * matches the four distinct steps createStep can return.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit

import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.steps.DirectDebitTutorialStep
import fr.lantabex.pulsar.directdebit.configuration.DirectDebitFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager

/**
 * Tutorial displayed in the direct debit application.
 */
class DirectDebitApplicationTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf: PulsarConfiguration,
    accessibilityManager: AccessibilityManager
) : Tutorial<DirectDebitTutorialStep>(
    userPrefs,
    conf,
    accessibilityManager,
    4,
    "DIRECT_DEBIT_TUTORIAL",
    DirectDebitFeatures.DIRECT_DEBIT_MANDATE_TUTORIAL
) {
    /**
     * Positions 0 to 2 map one to one onto the account, extra and payment method steps. Every
     * other value falls to the else branch, so the method never throws.
     */
    override fun createStep(position: Int): DirectDebitTutorialStep {
        return when (position) {
            0 -> DirectDebitTutorialStep.AccountStep
            1 -> DirectDebitTutorialStep.ExtraStep
            2 -> DirectDebitTutorialStep.PaymentMethodStep
            else -> DirectDebitTutorialStep.DirectDebitStep
        }
    }
}
