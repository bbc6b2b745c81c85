/*
 * Defines a two-step tutorial tied to the TRANSFER_EPI feature. It passes its dependencies, step
 * count 2 and the key "EPI_TUTORIAL" to the base Tutorial and builds each step in createStep.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.epi

import fr.lantabex.pulsar.appcommon.ui.onboarding.epi.steps.WeroTutorialStep
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures

class WeroApplicationTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf : PulsarConfiguration,
    accessibilityManager: AccessibilityManager
) : Tutorial<WeroTutorialStep>(
    userPrefs,
    conf,
    accessibilityManager,
    2,
    "EPI_TUTORIAL",
    featureId =  TransfersFeatures.TRANSFER_EPI
) {

    /**
     * Index 0 yields AccountStep, and every other index, including an out-of-range one, yields
     * TransferStep.
     */
    override fun createStep(index: Int): WeroTutorialStep =
        if (index == 0) { WeroTutorialStep.AccountStep }
        else { WeroTutorialStep.TransferStep }
}
