/*
 * Pairs a payment means identifier with its IBAN; the mapper may leave either empty.
 */
package fr.lantabex.pulsar.transfer.domain.model.epi

data class PaymentMean(
    val paymentMeanId: String,
    val iban: String
)
