/*
 * Wires a DigitalParameterManager from two dependencies that Koin resolves by type: the Pulsar
 * configuration and the digital parameter repository.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition du DigitalParameterManager
 */
internal object DigitalParameterManagerDefinition : (Scope, ParametersHolder) -> DigitalParameterManager {
    /**
     * Both get() calls are resolved when invoke runs and fail then if no matching definition is
     * visible in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalParameterManager =
        DigitalParameterManager(
            pulsarConfiguration = scope.get(),
            digitalParameterRepository = scope.get()
        )
}
