package fr.lantabex.pulsar.sdk.ui.cookieconsent

import android.app.Activity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

class CookieConsentNavigator(
    private val cookieConsentManager: CookieConsentManager,
    private val config: PulsarConfiguration,
    private val tagManager: TagManager
) {

    /**
     * Method to invoke to create the dialog if consent needed, return null otherwise
     *
     * @param activity: Activity from which request is sent
     * @return: CookieConsentInfoDialog
     */
    fun createInfoDialog(activity: Activity): CookieConsentInfoDialog? =
        activity.takeIf {
            // The feature flag and the manager's consent requirement must both hold. Otherwise
            // null is returned and no dialog is created.
            config.isFeatureEnabled(GeneralFeatures.COOKIE_CONSENT) && cookieConsentManager.isConsentRequired()
        }?.let {
            CookieConsentInfoDialog(it, config, cookieConsentManager, tagManager)
        }
}
