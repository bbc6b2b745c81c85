/*
 * Supplies the CacheManager as an in-memory implementation built from two scope-resolved
 * dependencies.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.cache.InMemoryCacheManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheManagerDefinition : (Scope, ParametersHolder) -> CacheManager {

    /**
     * The explicit CacheManager return type exposes only the interface, not InMemoryCacheManager.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CacheManager = InMemoryCacheManager(
        scope.get(),
        scope.get()
    )
}
