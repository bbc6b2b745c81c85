/*
 * Pairs a card status code with its label.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CardForNonEuroInEEEStatus(
    val code: String,
    val label: String
)
