package fr.lantabex.pulsar.sdk.domain.interstitial

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum

/**
 * InterstitialManager keeps one handler per notificationType; a null fragment is passed straight
 * back to its caller.
 */
interface NotificationHandler {
    /**
     * Type of interstitial handled by this handler
     */
    val notificationType: NotificationTypeEnum

    /**
     * Returns the fragment to be used to present the Notification to the user
     *
     * @param interstitial Notification data to be presented to the user
     *
     * @return Fragment to launch
     */
    fun createFragment(interstitial: Notification.Interstitial?) : Fragment?
}
