/*
 * Registers the fragment for residency tax minor interstitial notifications and builds it from the
 * notification's id and data map. A null interstitial yields an empty id and null names, which the
 * fragment turns into empty defaults.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class ResidencyTaxMinorInterstitialHandler : NotificationHandler {
    override val notificationType: NotificationTypeEnum =
        NotificationTypeEnum.RESIDENCY_TAX_MINOR_INTERSTITIAL_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment =
        ResidencyTaxMinorInterstitialFragment.newInstance(
            notificationId = interstitial?.id.orEmpty(),
            childName = interstitial?.datas?.get("PRENOM") as String?,
            minorPhysicalPersonId = interstitial?.datas?.get("MINEURID") as String?
        )

    companion object
}
