/*
 * Pairs a card ID with the response code from its activation.
 */
package fr.lantabex.pulsar.cards.domain.model.card

data class DigitalCardActivationEntity(
    val cardId: String,
    val responseCode: String
)
