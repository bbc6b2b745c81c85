package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * getValue returns the configuration path that controls the feature.
 */
enum class CyberFeatures(private val paramKey: String?) : ConfigurationKey {
    WAPI_DEPRECATION("UserAccess/WapiDisable"),
    RPSSO_DEPRECATION("UserAccess/RpSsoDisable");

    override fun getValue(): String? = paramKey
}
