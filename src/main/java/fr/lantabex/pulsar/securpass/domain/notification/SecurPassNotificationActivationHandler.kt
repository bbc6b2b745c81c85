/*
 * Decides whether the SecurPass notification onboarding screen should be shown, and creates its
 * fragment. shouldDisplay returns false whenever notifications are already enabled. Otherwise the
 * configured activation level decides: mandatory always shows the screen, strong and optional
 * apply the CommercialPressureManager thresholds to past display dates, and no level never shows
 * it.
 */
package fr.lantabex.pulsar.securpass.domain.notification

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.securpass.notification.NotificationActivationHandler
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.securpass.configuration.isNotificationActivationMandatory
import fr.lantabex.pulsar.securpass.configuration.isNotificationActivationOptional
import fr.lantabex.pulsar.securpass.configuration.isNotificationActivationStrong
import fr.lantabex.pulsar.securpass.ui.notification.onboarding.OnBoardingSecurPassNotificationFragment
import java.time.LocalDateTime

/**
 * A [SecurPassNotificationActivationHandler] checks if the user can activate the notification for the SecurPass provider.
 */
class SecurPassNotificationActivationHandler(
    private val pulsarConfiguration: PulsarConfiguration,
    private val notificationController: NotificationController
) : NotificationActivationHandler, CommercialPressureManager {

    override fun createFragment(): Fragment {
        return OnBoardingSecurPassNotificationFragment.newInstance(isOnBoarding = true)
    }

    override fun shouldDisplay(pastDates: List<LocalDateTime>): Boolean {
        // The enabled check comes first, so when notifications are on, the thresholds are never
        // evaluated.
        return !notificationController.isNotificationsEnabled() && isActivationNeeded(pastDates)
    }

    /**
     * Branches are tried in order, so mandatory takes precedence over strong, and strong over
     * optional, if several flags are true.
     */
    private fun isActivationNeeded(dates: List<LocalDateTime>): Boolean = when {
        pulsarConfiguration.isNotificationActivationMandatory -> true
        pulsarConfiguration.isNotificationActivationStrong -> {
            // Shows only with 0 displays in the last day, at most 2 in the last week and at most 5
            // in the last month. For example, 3 displays this week block it.
            isCommercialPressure(dates, 1, 3, 6)
        }
        pulsarConfiguration.isNotificationActivationOptional -> {
            // Stricter spacing: no display in the last day or week, and at most 2 in the last
            // month.
            isCommercialPressure(dates, 1, 1, 3)
        }
        else -> false
    }

    companion object
}
