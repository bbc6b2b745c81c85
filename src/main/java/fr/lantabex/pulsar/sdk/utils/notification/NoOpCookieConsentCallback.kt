/*
 * Implements the cookie consent callback with an update handler that does nothing.
 */
package fr.lantabex.pulsar.sdk.utils.notification

import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentCallback

class NoOpCookieConsentCallback : CookieConsentCallback {

    override fun onConsentUpdated() {
        // Nothing here
    }
}
