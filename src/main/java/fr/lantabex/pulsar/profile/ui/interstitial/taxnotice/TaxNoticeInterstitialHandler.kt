/*
 * Links the tax notice interstitial notification type to its screen: createFragment builds a
 * TaxNoticeInterstitialFragment from the interstitial's id and its "drcFolderId" data entry.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.taxnotice

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class TaxNoticeInterstitialHandler : NotificationHandler {

    override val notificationType = NotificationTypeEnum.TAX_NOTICE_INTERSTITIAL_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
        // A null interstitial or id gives an empty id. A missing entry gives a null folder id, and
        // a non-String entry makes the cast throw.
        return TaxNoticeInterstitialFragment.newInstance(interstitial?.id.orEmpty(),
            interstitial?.datas?.get("drcFolderId") as String?)
    }
}
