/*
 * Turns one promotional news item into view calls and records what the user does with it. showNews
 * fills the header and then picks show or hide for each optional part, based on whether its string
 * is empty. It then hands the item to the promo use case and fires a page-load tag. Skip and both
 * button clicks complete the onboarding step, and only the button clicks also update the promo and
 * track the selection.
 */
package fr.lantabex.pulsar.login.ui.onboarding.news

import fr.lantabex.pulsar.login.domain.onboarding.steps.NewsOnBoarding
import fr.lantabex.pulsar.promo.domain.model.PromoNewsSubFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoTagManager
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class PromoNewsPresenter(
    scheduler: SchedulerProvider,
    private val newsOnBoarding: NewsOnBoarding,
    private val promoUseCase: PromoUseCase,
    private val promoTagManager: PromoTagManager,
    private val tagManager: TagManager
) : AbstractPresenter<PromoNewsContract.View>(scheduler),
    PromoNewsContract.Presenter {

    /**
     * Skipping completes the step without updating the promo or tracking a selection.
     */
    override fun onSkip() {
        newsOnBoarding.completeStep()
    }

    /**
     * The step is completed before the promo update and tracking, so the onboarding moves on even
     * if either of them throws.
     */
    override fun onSecondaryClick(promoNews: Promo.News) {
        newsOnBoarding.completeStep()
        val feature = PromoNewsSubFeature.SECONDARY
        promoUseCase.updatePromo(PromoFeature.News(feature), promoNews)
        promoTagManager.trackSelection(PromoFeature.News(feature), promoNews, listOf(promoNews))
    }

    override fun onPrimaryClick(promoNews: Promo.News) {
        newsOnBoarding.completeStep()
        val feature = PromoNewsSubFeature.PRIMARY
        promoUseCase.updatePromo(PromoFeature.News(feature), promoNews)
        promoTagManager.trackSelection(PromoFeature.News(feature), promoNews, listOf(promoNews))
    }

    override fun showNews(promoNews: Promo.News) {
        view.showHeader(promoNews.titlePopin, promoNews.title, promoNews.text)
        // Each optional part follows the same rule: for example, an image of "" calls
        // hideIllustration, while a non-empty URL is passed to showIllustration.
        if (promoNews.image.isNotEmpty()) {
            view.showIllustration(promoNews.image)
        } else {
            view.hideIllustration()
        }
        if (promoNews.primaryButton.isNotEmpty()) {
            view.displayPrimaryButton(promoNews, promoNews.primaryButton)
        } else {
            view.hidePrimaryButton()
        }
        if (promoNews.secondaryButton.isNotEmpty()) {
            view.showSecondaryButton(promoNews, promoNews.secondaryButton)
        } else {
            view.hideSecondaryButton()
        }
        // Runs after the view has been populated, once per showNews call.
        promoUseCase.handlePromo(promoNews)

        // Partitions the single item by the News feature. An empty result sends no tag, and
        // otherwise the list is spread into the vararg customArguments.
        promoTagManager.partitionByFeature(PromoFeature.News(), listOf(promoNews)).takeIf {
            it.isNotEmpty()
        }?.let {
            tagManager.tag(
                tagKey = "pagedenews_application_Pageload_pagedenews",
                customArguments = *it.toTypedArray()
            )
        }
    }
}
