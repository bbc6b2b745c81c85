/*
 * Declares the checkbook feature keys, and each one exposes its parameter key string.
 */
package fr.lantabex.pulsar.checkbook.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class CheckbookFeatures(override val paramKey: String?) : ConfigurationKey {
    ACCOUNT_CAPACITY_ENABLED("Checkbook/AccountCapacityEnabled");
}
