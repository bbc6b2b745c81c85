/*
 * Market labels, each with its string code.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.tealium

enum class ApplicationMarketCode(val code: String) {
    PRIVATE_APPLICATION("particuliers"),
    PROFESSIONAL_APPLICATION("professionnels")
}
