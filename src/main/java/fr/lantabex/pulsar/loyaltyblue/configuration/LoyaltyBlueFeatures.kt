package fr.lantabex.pulsar.loyaltyblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Enumeration of Loyalty Blue Features for configuration.
 */
enum class LoyaltyBlueFeatures : ConfigurationKey {
}
