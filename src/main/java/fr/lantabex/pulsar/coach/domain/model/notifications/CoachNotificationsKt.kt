package fr.lantabex.pulsar.coach.domain.model.notifications

/**
 * A top-level match takes priority over any child. Returns null when nothing matches.
 */
fun findByCode(
    code: String,
    notifications: List<CoachNotifications>
): CoachNotifications? {
    var result = notifications.find { it.id == code }
    if (result == null) {
        // Falls back to the children; the last matching child wins
        notifications.forEach { notification ->
            notification.childrenCoachNotifications.find { it.id == code }?.let { result = it }
        }
    }
    return result
}
