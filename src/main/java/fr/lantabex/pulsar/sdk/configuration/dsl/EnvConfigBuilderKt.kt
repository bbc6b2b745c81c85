/*
 * Entry point that runs a DSL block on a new EnvConfigBuilder and returns the environment it
 * builds.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

import fr.lantabex.pulsar.sdk.configuration.EnvironmentConfiguration

public fun buildEnvConfiguration(initBlock: EnvConfigBuilder.() -> Unit): EnvironmentConfiguration =
    EnvConfigBuilder().apply(initBlock).build()
