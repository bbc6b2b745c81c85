package fr.lantabex.pulsar.settings.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * All [TechnicalKey]'s configurations.
 *
 * @property paramKey the technical key to which apply the parameter.
 */
enum class SettingsParams(override val paramKey: String) : TechnicalKey {

    /** Url used to call the alert notification param. */
    ALERT_NOTIFICATION_URL_KEY("urlKeys/alertNotificationUrlKey");
}
