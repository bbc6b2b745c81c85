/*
 * Identifies a card's visual by an entity code and an id.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CardForNonEuroInEEEVisual(
    val entityCode: String,
    val id: String
)
