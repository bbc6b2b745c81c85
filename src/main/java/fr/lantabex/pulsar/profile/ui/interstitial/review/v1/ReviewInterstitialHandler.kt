/*
 * Maps the review interstitial notification type to a new ReviewInterstitialFragment, created once
 * per requested interstitial.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v1

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

/**
 * Handler creating a [ReviewInterstitialFragment].
 */
internal class ReviewInterstitialHandler : NotificationHandler {
    override val notificationType: NotificationTypeEnum = NotificationTypeEnum.REVIEW_INTERSTITIAL_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
        // A null interstitial or a null id becomes an empty string, so the fragment argument is
        // always set.
        return ReviewInterstitialFragment.newInstance(interstitial?.id.orEmpty())
    }
}
