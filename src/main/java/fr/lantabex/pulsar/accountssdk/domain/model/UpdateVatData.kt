/*
 * VAT update input holding the rate and an optional amount excluding tax, both as strings.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class UpdateVatData(
    val rate: String,
    val excludingTaxAmount: String?
)
