/*
 * Builds an AggregationApi for Koin from the scope's cache manager, route resolver, Meniga data
 * source and contract API.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.AggregationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object has the (Scope, ParametersHolder) function shape, so it can serve as a Koin
 * definition itself.
 */
internal object AggregationApiFactory : (Scope, ParametersHolder) -> AggregationApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AggregationApi {
        // Each scope.get throws when no definition of that type is registered, so ContractApi must
        // also be declared.
        return AggregationApi(
            scope.get<CacheManager>(),
            scope.get<RouteResolver>(),
            scope.get<MenigaDataSource>(),
            scope.get<ContractApi>()
        )
    }
}
