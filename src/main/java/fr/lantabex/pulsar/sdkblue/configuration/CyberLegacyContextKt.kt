/*
 * Gives the CyberLegacyContext of a configuration, or null unless it is a SimpleConfiguration
 * holding one.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.SimpleConfiguration

val PulsarConfiguration.cyberContext: CyberLegacyContext?
    get() = (this as? SimpleConfiguration)?.legacyContext as? CyberLegacyContext
