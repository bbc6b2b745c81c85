package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Definition of the available feature flipping.
 */
enum class AppCommonFeatures(private val paramKey: String) : ConfigurationKey {
    CASHING("Cashing/Cashing");

    /**
     * Hands back the stored key as this flag's configuration value.
     */
    override fun getValue(): String {
        return paramKey
    }
}
