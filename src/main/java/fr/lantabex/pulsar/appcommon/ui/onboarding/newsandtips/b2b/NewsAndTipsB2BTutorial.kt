package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.b2b

import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial

/**
 * Every base-constructor argument is null or zero; its one step comes from createStep.
 */
internal class NewsAndTipsB2BTutorial protected constructor() :
        Tutorial<NewsAndTipsTutorialB2BStep>(null, null, null, 0, null, null) {

    // Single-step tutorial: every index maps to the same step
    override fun createStep(index: Int): NewsAndTipsTutorialB2BStep = NewsAndTipsTutorialB2BStep
}
