package fr.lantabex.pulsar.checkbook.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class CheckbookFeatures(private val paramKey: String?) : ConfigurationKey {
    ACCOUNT_CAPACITY_ENABLED("Checkbook/AccountCapacityEnabled");

    /**
     * Returns the configuration parameter key, not the flag's value.
     */
    override fun getValue(): String? {
        return paramKey
    }
}
