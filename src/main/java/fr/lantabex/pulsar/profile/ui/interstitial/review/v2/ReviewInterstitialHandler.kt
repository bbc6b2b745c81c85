/*
 * Registers this review interstitial for REVIEW_TARGET_INTERSTITIAL_TYPE notifications and creates
 * its fragment when one arrives.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.profile.domain.model.MajCCReviewType
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class ReviewInterstitialHandler : NotificationHandler {
    override val notificationType = NotificationTypeEnum.REVIEW_TARGET_INTERSTITIAL_TYPE

    /**
     * A null interstitial or id becomes an empty id. The type is always REVIEW_CC_CIBLE, so the
     * view model flag is false.
     */
    override fun createFragment(interstitial: Notification.Interstitial?): Fragment =
        ReviewInterstitialFragment.newInstance(
            notificationId = interstitial?.id.orEmpty(),
            MajCCReviewType.REVIEW_CC_CIBLE
        )
}
