/*
 * Maps the payment consent notification type to the shared consent fragment. It passes the
 * interstitial's id, or an empty string when the interstitial or its id is null. No consent type
 * is given, so the fragment's own default applies.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.rgpd

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class ConsentRgpdPaymentInterstitialHandler : NotificationHandler {

    override val notificationType = NotificationTypeEnum.CONSENT_RGPD_PAYMENT_INTERSTITIAL_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
        return ConsentRgpdInterstitialFragment.newInstance(interstitial?.id.orEmpty())
    }
}
