/*
 * Drives the review interstitial. When the screen loads, it sends a page-load analytics tag and
 * builds a title from string resources. A next click tells the view to navigate to confirmation.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v1

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * Presenter for [ReviewInterstitialFragment].
 *
 * @param scheduler The [SchedulerProvider].
 */
internal class ReviewInterstitialPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<ReviewInterstitialContract.View>(scheduler),
    ReviewInterstitialContract.Presenter {

    /**
     * No state is checked here, so each click triggers one navigation.
     */
    override fun onNextClicked() {
        view.goToConfirmation()
    }

    override fun onScreenLoaded() {
        tagManager.tag(
            "MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_interstitiel")

        // A non-empty first name selects the resource that takes the name as a format argument. An
        // empty first name falls back to the plain title.
        val title = if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.review_interstitial_title_with_name, pulsarConfiguration.userParameters.getFirstName())
        } else {
            fromResources(R.string.review_interstitial_title)
        }
        view.showTitle(title)
    }
}
