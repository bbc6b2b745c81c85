package fr.lantabex.pulsar.sdk.configuration.dsl

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

/**
 * Entry point to build a pulsar configuration using a given builder
 */
public fun pulsarConfig(pulsarInit: PulsarConfigBuilder.() -> Unit): PulsarConfiguration = PulsarConfigBuilder().apply(block = pulsarInit).build()
