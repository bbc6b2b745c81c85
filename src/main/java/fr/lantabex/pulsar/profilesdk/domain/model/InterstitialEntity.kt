/*
 * Groups four nullable strings for an interstitial into one data class compared by value.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

data class InterstitialEntity(
    val title: String?,
    val message: String?,
    val phone: String?,
    val legalMention: String?
)
