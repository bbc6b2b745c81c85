/*
 * VAT figures held as non-null doubles: rate, amount excluding tax and VAT amount.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class VatData(
    val rate: Double,
    val excludingTaxAmount: Double,
    val vatAmount: Double
)
