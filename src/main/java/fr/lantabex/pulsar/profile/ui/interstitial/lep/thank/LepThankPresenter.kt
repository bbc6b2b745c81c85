/*
 * Drives the savings-account confirmation interstitial view. On start it tags a page load, builds
 * a title and body whose plural forms depend on how many years were passed in, and tells the view
 * whether the user-review widget is on. Closing or returning acknowledges the notification when an
 * id was supplied and otherwise just dismisses the interstitial. Review clicks open a feedback URL
 * built from configuration.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep.thank

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileFeatures
import fr.lantabex.pulsar.profile.configuration.ProfileParams
import fr.lantabex.pulsar.profile.configuration.findProfileModule
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.widget.Review

internal class LepThankPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val interstitialManager: InterstitialManager,
    private val tagManager: TagManager,
    private val brand: String,
    private val years: List<String>,
    private val notificationId: String?
) : AbstractPresenter<LepThankContract.View>(scheduler), LepThankContract.Presenter {

    /**
     * Same branch as onCloseClicked: a non-null id is acknowledged through the manager, while a
     * null id only dismisses, so no notification is marked as seen.
     */
    override fun onReturned() {
        if (notificationId != null) {
            interstitialManager.acknowledgeNotification(notificationId)
        } else {
            interstitialManager.dismiss()
        }
    }

    override fun onUserReviewClicked(review: Review) {
        // The URL template comes from the profile module's technical parameters and is filled with
        // the brand in French upper case and then the review's value, in that order.
        val url = pulsarConfiguration.findProfileModule().formatTechnicalParam(
            ProfileParams.USER_DETAILS_LEP_FEEDBACK_URL_KEY,
            brand.toUpperFrench(),
            review.value
        )
        view.openUrl(url)
    }

    override fun onCloseClicked() {
        if (notificationId != null) {
            interstitialManager.acknowledgeNotification(notificationId)
        } else {
            interstitialManager.dismiss()
        }
    }

    override fun start() {
        super.start()

        tagManager.tag("profil_application_Pageload_livretepargnepopulaire-confirmation")

        // An empty first name selects the resource without an argument, so the view never shows a
        // blank name slot.
        val text = (if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.v0, pulsarConfiguration.userParameters.getFirstName())
        } else {
            fromResources(R.string.u0)
        })

        // The plural quantity is years.size, so for example a list of three years picks the
        // quantity form for 3 in both the title and the second content part.
        val title = fromQuantityResources(R.plurals.a, years.size)
        // The content is the greeting followed by the plural sentence, joined by a single space.
        val content = joinParts(
            separator = " ",
            text,
            fromQuantityResources(R.plurals.e, years.size)
        )
        val isUserReviewEnabled =
            pulsarConfiguration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_LEP_USERREVIEW)
        view.showContent(title, content, isUserReviewEnabled)
    }
}
