/*
 * Maps the receipts consent notification type to the shared consent fragment. It passes the
 * interstitial's id, or an empty string when the interstitial or its id is null.
 * ConsentType.RGPD_RECEIPTS is given explicitly, unlike the payment handler, which relies on the
 * fragment's default.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.rgpd

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class ConsentRgpdReceiptsInterstitialHandler : NotificationHandler {

    override val notificationType = NotificationTypeEnum.CONSENT_RGPD_RECEIPTS_INTERSTITIAL_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
        return ConsentRgpdInterstitialFragment.newInstance(interstitial?.id.orEmpty(), ConsentType.RGPD_RECEIPTS)
    }
}
