package fr.lantabex.pulsar.coach.domain.model.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationOutstandingFrequencyEnum

// Stores the non-null ids as a bracketed, comma-separated list, e.g. "[a,b]"
fun createIdListSettings(identifier: String, idList: List<String?>): CoachNotificationsSettings {
    // An empty or all-null list gives "[]".
    return CoachNotificationsSettings(
        identifier = identifier,
        value = "[" + idList.filterNotNull().joinToString(",") + "]"
    )
}

// Falls back to 100 when the setting is missing or not a number
fun List<CoachNotificationsSettings>?.getPendingThresholdEventThreshold(): Int {
    return this
        ?.find { it.identifier == "PendingThresholdEventThreshold" }
        ?.value
        ?.toIntOrNull()
        ?: 100
}

fun List<CoachNotificationsSettings>?.getPendingThresholdEventFrequency(): CoachNotificationOutstandingFrequencyEnum {
    // A null list or a missing setting passes null to fromValue.
    return CoachNotificationOutstandingFrequencyEnum.fromCode(
        this?.find { it.identifier == "PendingThresholdEventFrequency" }?.value
    )
}
