package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * paramKey is the configuration path that controls the feature.
 */
enum class CyberFeatures(override val paramKey: String?) : ConfigurationKey {
    WAPI_DEPRECATION("UserAccess/WapiDisable"),
    RPSSO_DEPRECATION("UserAccess/RpSsoDisable");
}
