/*
 * Bundles the notification ids, optional channel changes and settings that make up one update.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CoachNotificationUpdate(
    val subscriptions: List<CoachChannelUpdate>? = null,
    val notificationIds: List<String>,
    val settings: List<CoachNotificationsSettings>
)
