/*
 * Pairs a card id and notification flag with a per-card response code and label.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CardForNonEuroInEEEUpdate(
    val cardId: String,
    val notificationIndicator: Boolean,
    val responseCode: String,
    val responseLabel: String
)
