/*
 * Holds one event setting as an identifier and value pair of strings.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CoachNotificationsSettings(
    val identifier: String,
    val value: String
)
