/*
 * Maps the MANDATORY_SIGNATURE_CYBER_EI_TYPE notification type to the CyberEi migration
 * interstitial fragment in MANDATORY_SIGNATURE mode. It passes the interstitial's id, or an empty
 * id when the interstitial is null, as the notification to acknowledge.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

internal class CyberEiSignatureHandler : NotificationHandler {
    override val notificationType = NotificationTypeEnum.MANDATORY_SIGNATURE_CYBER_EI_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
        return CyberEiMigrationInterstitialFragment.newInstance(interstitial?.id.orEmpty(), CyberEiMigrationType.MANDATORY_SIGNATURE)
    }
}
