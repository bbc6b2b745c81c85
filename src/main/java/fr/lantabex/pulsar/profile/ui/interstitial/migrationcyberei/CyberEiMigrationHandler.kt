/*
 * Links the Cyber EI migration notification type to the interstitial fragment that shows it. The
 * handler builds that fragment from the incoming interstitial.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

internal class CyberEiMigrationHandler : NotificationHandler {
    override val notificationType = NotificationTypeEnum.MIGRATION_CYBER_EI_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
        return CyberEiMigrationInterstitialFragment.newInstance(
            notificationId = interstitial?.id.orEmpty(),
            type = CyberEiMigrationType.DEFAULT,
        )
    }
}
