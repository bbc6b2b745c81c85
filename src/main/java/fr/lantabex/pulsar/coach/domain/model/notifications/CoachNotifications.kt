/*
 * Describes one notification with its channel subscriptions, its settings and nested child
 * notifications of the same shape.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CoachNotifications(
    val id: String,
    val subscriptions: List<CoachNotificationsSubscriptions>,
    val childrenCoachNotifications: List<CoachNotifications>,
    val settings: List<CoachNotificationsSettings>
)
