/*
 * Handles the thank screen. On start it tags the page load and shows or hides the review widget
 * according to a feature flag. When a review is picked it builds a feedback URL, and on close or
 * on return from the web view it dismisses the interstitial. The acknowledgement id set by the
 * fragment decides how dismissal works: with an id the notification is acknowledged through
 * InterstitialManager, without one the interstitial is simply dismissed.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank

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
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.widget.Review

class TaxNoticeThankPresenter(
    scheduler: SchedulerProvider,
    private val interstitialManager: InterstitialManager,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val brand: String
) : AbstractPresenter<TaxNoticeThankContract.View>(scheduler), TaxNoticeThankContract.Presenter {

    private var acknowledgementId: String? = null

    private fun dismissInterstitial() {
        // The local copy lets the mutable property be smart-cast to non-null in the else branch.
        val acknowledgementId = acknowledgementId
        if (acknowledgementId == null) {
            interstitialManager.dismiss()
        } else {
            interstitialManager.acknowledgeNotification(acknowledgementId)
        }
    }

    /**
     * viaButton only selects the analytics tag, and both paths dismiss the same way.
     */
    override fun dismissThank(viaButton: Boolean) {
        if (viaButton) {
            tagManager.tag("profil_application_Clickevent_avisimposition-confirmation_fermer")
        } else {
            tagManager.tag("profil_application_Clickevent_avisimposition-confirmation_croix")
        }
        dismissInterstitial()
    }

    override fun onResultReceived() {
        dismissInterstitial()
    }

    override fun setAcknowledgementId(acknowledgementId: String) {
        this.acknowledgementId = acknowledgementId
    }

    override fun onUserReviewClicked(review: Review) {
        // The URL comes from the feedback key formatted with the brand, upper-cased by
        // toUpperFrench, and the chosen review's value.
        view.openUrl(
            configuration.findProfileModule().formatTechnicalParam(
                ProfileParams.USER_DETAILS_TAX_NOTICE_COLLECTION_FEEDBACK_URL_KEY,
                brand.toUpperFrench(),
                review.value
            )
        )
    }

    override fun start() {
        super.start()
        tagManager.tag("profil_application_Pageload_avisimposition\u2013confirmation")
        // Visibility follows the feature flag again on each start, so a changed flag applies the
        // next time the screen starts.
        view.setUserReviewVisible(
            configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_TAX_NOTICE_USERREVIEW)
        )
    }
}
