/*
 * Listener that CookieConsentManager notifies after consents are saved.
 */
package fr.lantabex.pulsar.sdk.datasource.cookieconsent

interface CookieConsentCallback {
    fun onConsentUpdated()
}
