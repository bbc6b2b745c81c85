/*
 * Maps the MANDATORY_MIGRATION_CYBER_EI_TYPE notification type to the same CyberEi migration
 * fragment in MANDATORY_MIGRATION mode, which CyberEiMigrationViewModel handles in its
 * non-DEFAULT, non-signature branches. A null interstitial yields an empty notification id.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

internal class MandatoryCyberEiMigrationHandler : NotificationHandler {
    override val notificationType = NotificationTypeEnum.MANDATORY_MIGRATION_CYBER_EI_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
        return CyberEiMigrationInterstitialFragment.newInstance(
            interstitial?.id.orEmpty(),
            CyberEiMigrationType.MANDATORY_MIGRATION
        )
    }
}
