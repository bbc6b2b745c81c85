/*
 * Makes an already-built PulsarConfiguration available in the root scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory providing the Pulsar configuration instance
 */
internal class PulsarConfigurationProvider(private val pulsarConfiguration: PulsarConfiguration) :
    RootScopeProvider<PulsarConfiguration>(SINGLE) {
    /**
     * Returns the instance passed in, so later changes to it are seen by all consumers.
     */
    override val definition: Scope.(ParametersHolder) -> PulsarConfiguration = { pulsarConfiguration }
}
