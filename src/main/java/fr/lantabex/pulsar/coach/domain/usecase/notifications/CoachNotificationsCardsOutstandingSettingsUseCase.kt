/*
 * Holds the card outstanding-threshold settings while they are edited and tracks whether an edit
 * changed them. Updates raise the modified flag only when the amount or the frequency code
 * differs. Assigning `settings` directly clears the flag. `buildNotificationUpdate` sends the
 * amount and the frequency as two separate string settings.
 */
package fr.lantabex.pulsar.coach.domain.usecase.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationOutstandingFrequencyEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsCardsOutstandingSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsSettings

internal class CoachNotificationsCardsOutstandingSettingsUseCase {

    private var modified = false

    var settings: CoachNotificationsCardsOutstandingSettings = CoachNotificationsCardsOutstandingSettings()
        set(value) {
            field = value
            modified = false
        }

    /**
     * A threshold must be at least 1, so 0 or a negative amount is not valid.
     */
    fun hasPendingThreshold() = settings.amount >= 1

    fun isModifiedAndValid(): Boolean = modified && hasPendingThreshold()

    fun updateThreshold(amount: Int) {
        if (amount != settings.amount) {
            // The setter clears `modified`, so the flag is raised only after the copy has been
            // assigned.
            settings = settings.copy(amount = amount)
            modified = true
        }
    }

    fun updateFrequency(frequency: CoachNotificationOutstandingFrequencyEnum) {
        // Frequencies are compared by code, not by enum identity.
        if (frequency.code != settings.frequency.code) {
            settings = settings.copy(frequency = frequency)
            modified = true
        }
    }

    /**
     * The amount is sent as its decimal string, for example 150 becomes "150", next to the
     * frequency's code.
     */
    fun buildNotificationUpdate(notificationIds: List<String>) = CoachNotificationUpdate(
        notificationIds = notificationIds,
        settings = listOf(
            CoachNotificationsSettings(
                identifier = "PendingThresholdEventThreshold",
                value = settings.amount.toString(),
            ),
            CoachNotificationsSettings(
                identifier = "PendingThresholdEventFrequency",
                value = settings.frequency.code,
            ),
        ),
    )

    companion object
}
