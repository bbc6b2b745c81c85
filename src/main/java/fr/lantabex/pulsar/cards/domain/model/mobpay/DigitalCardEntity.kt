/*
 * Holds one digital card's ids and status, each defaulting to empty.
 */
package fr.lantabex.pulsar.cards.domain.model.mobpay

data class DigitalCardEntity(
    val cardId: String = "",
    val providerId: String = "",
    val digitalCardId: String = "",
    val status: String = ""
)
