package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Definition of the available feature flipping.
 */
enum class AppCommonFeatures(override val paramKey: String) : ConfigurationKey {
    CASHING("Cashing/Cashing");
}
