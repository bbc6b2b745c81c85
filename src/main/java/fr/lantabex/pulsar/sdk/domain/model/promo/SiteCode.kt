/*
 * Holds a bank code with a map of string codes, keys unconstrained.
 */
package fr.lantabex.pulsar.sdk.domain.model.promo

data class SiteCode(
    val bankCode: String,
    val codes: Map<String, String>
)
