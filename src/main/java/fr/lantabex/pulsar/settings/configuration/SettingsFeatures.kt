package fr.lantabex.pulsar.settings.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Enum of Settings feature
 *
 * @param paramKey key of the feature in the configuration
 * @see ConfigurationKey
 */
enum class SettingsFeatures(
    override val paramKey: String?
) : ConfigurationKey {

    SETTINGS_FEATURE_CONSENTEMENT_RGPD_PULL("Settings/ConsentementRgpdPull"),

    COOKIE_CONSENT_FROM_SETTINGS("Settings/CookieConsentFromSettings"),
    RGPD_FROM_SETTINGS("Settings/RgpdFromSettings"),
    /**
     * The alert keys sit under the "Alerts/" and "Coach/" prefixes, not "Settings/".
     */
    ALERTS_AND_NOTIFICATIONS("Alerts/AlertsEnabled"),
    NEW_ALERTS_AND_NOTIFICATIONS("Coach/NewAlertsEnabled"),
    PRICING_MENU("Settings/PricingMenu");

}
