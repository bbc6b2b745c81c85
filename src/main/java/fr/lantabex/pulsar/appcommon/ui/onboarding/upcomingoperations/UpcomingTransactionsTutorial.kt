/*
 * Defines the upcoming-transactions tutorial by passing its injected dependencies, a count, a name
 * string and an AccountsFeatures value to the Tutorial base. It then maps each step index to a
 * step object.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager

class UpcomingTransactionsTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf: PulsarConfiguration,
    accessibilityManager: AccessibilityManager
) : Tutorial<UpcomingTransactionsTutorialStep>(
    userPrefs,
    conf,
    accessibilityManager,
    2,
    "UPCOMING_TRANSACTIONS_TUTORIAL",
    AccountsFeatures.DISPLAY_INTERSTITIEL_OAV
) {
    /**
     * Index 0 yields AccountStep, and any other index, including a negative one, yields
     * TransactionStep, so this mapping never throws.
     */
    override fun createStep(index: Int): UpcomingTransactionsTutorialStep =
            when (index) {
                0 -> UpcomingTransactionsTutorialStep.AccountStep
                else -> UpcomingTransactionsTutorialStep.TransactionStep
            }
}
