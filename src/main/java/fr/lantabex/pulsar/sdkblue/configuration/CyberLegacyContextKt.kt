package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

/**
 * Null when legacyContext is null or is not a CyberLegacyContext; the safe cast never throws.
 */
val PulsarConfiguration.cyberContext: CyberLegacyContext?
    get() = legacyContext as? CyberLegacyContext
