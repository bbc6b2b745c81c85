/*
 * Supplies Koin with a SecurPassRepository wired to a scheduler provider, a state provider, a
 * cache factory, an OAuth manager and an isInbandAlgorithm value, all taken from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [SecurPassRepository]
 */
internal object SecurPassRepositoryDefinition : (Scope, ParametersHolder) -> SecurPassRepository {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SecurPassRepository {
        return SecurPassRepository(
                schedulerProvider = scope.get(),
                securPassStateProvider = scope.get(),
                securPassCacheFactory = scope.get(),
                oAuthManager = scope.get(qualifier = authenticatedBapiOauthManager),
                isInbandAlgorithm = scope.get()
        )
    }
}
