/*
 * Builds a CategoryApi for Koin from the cache manager, route resolver and Meniga data source held
 * in the resolving scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.CategoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryApiFactory : (Scope, ParametersHolder) -> CategoryApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryApi {
        // Dependencies are resolved on every invoke, so how long the result lives depends on how
        // the module registers this factory.
        return CategoryApi(
            scope.get<CacheManager>(),
            scope.get<RouteResolver>(),
            scope.get<MenigaDataSource>()
        )
    }
}
