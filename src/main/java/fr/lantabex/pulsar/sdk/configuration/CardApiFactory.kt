/*
 * Builds a CardApi for Koin and wires it to the BAPI data source registered under the
 * authenticated qualifier rather than an unqualified one.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardApiFactory : (Scope, ParametersHolder) -> CardApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardApi {
        // The qualifier passed to get selects that named BAPIDataSource definition, and the
        // constructor arguments are positional.
        return CardApi(
            scope.get<CacheManager>(),
            scope.get<RouteResolver>(),
            scope.get<BAPIDataSource>(authenticatedBapiDatasource)
        )
    }
}
