/*
 * Pairs a geographic area code and its label with a blocked flag.
 */
package fr.lantabex.pulsar.cards.domain.model.card

data class AbroadPaymentEntity(
    val geoAreaCode: String,
    val geoAreaLabel: String,
    val blocked: Boolean,
)
