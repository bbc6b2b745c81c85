/*
 * Holds interstitial text fields, each nullable, so callers must handle absent values.
 */
package fr.lantabex.pulsar.profile.domain.model

data class InterstitialEntity(
    val title: String?,
    val message: String?,
    val phone: String?,
    val legalMention: String?
)
