/*
 * Registers the review EI interstitial: it declares the REVIEW_EI_INTERSTITIAL_TYPE notification
 * type and builds the shared review fragment in REVIEW_EI mode.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2

import androidx.fragment.app.Fragment

import fr.lantabex.pulsar.profile.domain.model.MajCCReviewType
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class ReviewEIInterstitialHandler : NotificationHandler {

    override val notificationType: NotificationTypeEnum =
        NotificationTypeEnum.REVIEW_EI_INTERSTITIAL_TYPE

    /**
     * A null interstitial or a null id becomes an empty id, so a fragment is still created.
     */
    override fun createFragment(interstitial: Notification.Interstitial?): Fragment =
        ReviewInterstitialFragment.newInstance(interstitial?.id.orEmpty(), MajCCReviewType.REVIEW_EI)
}
