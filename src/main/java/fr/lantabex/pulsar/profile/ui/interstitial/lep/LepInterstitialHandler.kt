/*
 * Turns a Lep interstitial notification into a LepInterstitialFragment, taking its id and four
 * string entries from the notification's datas map.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

/**
 * This [NotificationHandler] creates [LepInterstitialFragment]
 */
class LepInterstitialHandler : NotificationHandler {

    override val notificationType: NotificationTypeEnum = NotificationTypeEnum.LEP_INTERSTITIAL_TYPE

    /**
     * A null interstitial or datas gives an empty id and null extras, which the fragment replaces
     * with defaults; a non-String value under any key makes the cast throw ClassCastException.
     */
    override fun createFragment(interstitial: Notification.Interstitial?): Fragment =
        LepInterstitialFragment.newInstance(
            interstitial?.id.orEmpty(),
            interstitial?.datas?.get("IdLep") as String?,
            interstitial?.datas?.get("AnneeJustif1") as String?,
            interstitial?.datas?.get("AnneeJustif2") as String?,
            interstitial?.datas?.get("DateClotureEstimee") as String?
        )
}
