/*
 * Supplies a new PulsarActivityProvider with no dependencies; whether one instance is shared
 * depends on how this factory is registered.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.lifecycle.PulsarActivityProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PulsarActivityProviderFactory : (Scope, ParametersHolder) -> PulsarActivityProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): PulsarActivityProvider =
        PulsarActivityProvider()
}
