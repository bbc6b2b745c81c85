/*
 * Technical parameter keys, each a configuration path; the entries become
 * sdkBlueDefaultModuleConfiguration's technicalParams.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

internal enum class CyberParams(override val paramKey: String) : TechnicalKey {
    ALERT_NOTIFICATION_URL_KEY("urlKeys/alertNotificationUrlKey");
}
