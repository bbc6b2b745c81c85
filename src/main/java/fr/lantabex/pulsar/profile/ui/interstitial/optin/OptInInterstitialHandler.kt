/*
 * Maps the opt-in notification type to a fragment built from the interstitial's id and its
 * mailOptIn and smsOptIn data entries.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.optin

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class OptInInterstitialHandler : NotificationHandler {

  override val notificationType = NotificationTypeEnum.OPT_IN_INTERSTITIAL_TYPE

  /**
   * A null interstitial or a missing entry gives an empty id or false; a flag is true only for the
   * string "true", in any letter case.
   */
  override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
    return OptInInterstitialFragment.newInstance(
      notificationId = interstitial?.id.orEmpty(),
      mailOptIn = (interstitial?.datas?.get(MAIL_OPT_IN) as String?).toBoolean(),
      smsOptIn = (interstitial?.datas?.get(SMS_OPT_IN) as String?).toBoolean(),
    )
  }

  private companion object {
    const val MAIL_OPT_IN = "mailOptIn"
    const val SMS_OPT_IN = "smsOptIn"
  }
}
