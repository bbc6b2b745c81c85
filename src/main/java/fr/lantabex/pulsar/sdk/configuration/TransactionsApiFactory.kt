/*
 * Builds a TransactionsApi for Koin by resolving its cache manager, route resolver and Meniga data
 * source from the given scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.TransactionsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransactionsApiFactory : (Scope, ParametersHolder) -> TransactionsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionsApi {
        // Resolution runs on each invoke, so whether instances are shared depends on how the
        // module registers this factory.
        return TransactionsApi(
            scope.get<CacheManager>(),
            scope.get<RouteResolver>(),
            scope.get<MenigaDataSource>()
        )
    }
}
