/*
 * Handles the AGSLE interstitial type: for notifications of AGSLE_INTERSTITIAL_TYPE,
 * createFragment wraps the given interstitial, which may be null, in a NotificationVoteAgsle. It
 * then returns a new AgsleInterstitialFragment holding that object in its arguments.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.agsle

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.profile.ui.model.NotificationVoteAgsle
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class AgsleInterstitialHandler : NotificationHandler {

    override val notificationType: NotificationTypeEnum = NotificationTypeEnum.AGSLE_INTERSTITIAL_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {

        return AgsleInterstitialFragment
            .newInstance(NotificationVoteAgsle(interstitial))
    }
}
