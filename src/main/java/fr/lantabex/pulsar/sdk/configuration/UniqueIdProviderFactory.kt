/*
 * Supplies a new UniqueIdProvider with no dependencies, ignoring both the scope and the parameters
 * it receives.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.UniqueIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UniqueIdProviderFactory : (Scope, ParametersHolder) -> UniqueIdProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): UniqueIdProvider =
        UniqueIdProvider()
}
