/*
 * Consent categories, each with the name used in its preference key; ADVERTISING is stored as
 * DISPLAY_ADS.
 */
package fr.lantabex.pulsar.sdk.datasource.cookieconsent

enum class CookieConsentType(private val categoryName: String) {
    PERSONALIZATION("PERSONALIZATION"),
    CRM("CRM"),
    ADVERTISING("DISPLAY_ADS");

    fun getCategoryName(): String = categoryName
}
