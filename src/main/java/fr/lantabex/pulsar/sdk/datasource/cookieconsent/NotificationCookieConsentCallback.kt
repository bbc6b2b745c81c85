/*
 * Keeps the cookie-consent notification tag in line with CRM consent. It reads the consents that
 * were just saved and removes the tag when CRM is granted. Otherwise it adds the tag, and a CRM
 * entry missing from the map counts as refused.
 */
package fr.lantabex.pulsar.sdk.datasource.cookieconsent

import fr.lantabex.pulsar.sdk.utils.notification.NotificationProvider

class NotificationCookieConsentCallback(
    private val notificationProvider: NotificationProvider,
    private val cookieConsentManager: CookieConsentManager
) : CookieConsentCallback {
    override fun onConsentUpdated() {
        val consentMap = cookieConsentManager.getConsentMap()
        val crmConsent = consentMap[CookieConsentType.CRM] == true
        if (crmConsent) {
            notificationProvider.removeTags(NotificationTagType.COOKIE_CONSENT)
        } else {
            notificationProvider.addTags(NotificationTagType.COOKIE_CONSENT)
        }
    }
}
