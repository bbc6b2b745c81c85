/*
 * Builds a ProbeManager on each invocation from two constructor arguments, both resolved by type
 * from the calling scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.ProbeManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProbeManagerDefinition : (Scope, ParametersHolder) -> ProbeManager {

    override fun invoke(scope: Scope, params: ParametersHolder) = ProbeManager(
        scope.get(),
        scope.get()
    )
}
