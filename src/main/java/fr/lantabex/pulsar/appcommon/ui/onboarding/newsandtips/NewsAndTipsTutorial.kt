/*
 * Declares the news-and-tips tutorial as a one-step Tutorial with its own id and the
 * changelog-tutorial promo feature. It passes the preferences DAO, the configuration and the
 * accessibility manager on to the base class.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.promo.configuration.PromoFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager

@StabilityInferred(parameters = 0)
class NewsAndTipsTutorial(
    userPrefs: UserDisplayFeaturesDao,
    conf: PulsarConfiguration,
    accessibilityManager: AccessibilityManager,
) : Tutorial<NewsAndTipsTutorialStep>(
    userPrefs,
    conf,
    accessibilityManager,
    stepCount = 1,
    id = "NEWS_AND_TIPS_TUTORIAL",
    featureId = PromoFeatures.DISPLAY_TUTO_CHANGELOG,
) {
    /**
     * Ignores index and returns the one step object for any value.
     */
    override fun createStep(index: Int): NewsAndTipsTutorialStep = NewsAndTipsTutorialStep
}
