/*
 * Creates a TransferRiaApi by taking its cache manager, route resolver and RIA data source from
 * the Koin scope that resolves it.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.TransferRiaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferRiaApiFactory : Function2<Scope, ParametersHolder, TransferRiaApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferRiaApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // The lookup is qualified by riaApiDatasource, so it receives the RIADataSource declared
        // under that name.
        val riaDatasource = scope.get<RIADataSource>(riaApiDatasource)

        return TransferRiaApi(
                cacheManager = cacheManager,
                dataSource = riaDatasource,
                router = router
        )
    }
}
