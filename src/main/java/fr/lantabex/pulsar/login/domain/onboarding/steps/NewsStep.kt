package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.login.ui.onboarding.news.PromoNewsFragment
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

/**
 * Onboarding step showing one news promo (the first one NewsOnBoarding received).
 */
internal class NewsStep(
    private val news: Promo.News
) : DisplayableStep() {

    override fun createFragment(): Fragment = PromoNewsFragment.newInstance(news)
}
