/*
 * Creates a DqeEmailApi by fetching a cache manager, a route resolver and an RIA data source from
 * the Koin scope that resolves it.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.DqeEmailApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DqeEmailApiFactory : Function2<Scope, ParametersHolder, DqeEmailApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DqeEmailApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // This is the same qualifier the other RIA-backed factories use, so these APIs receive the
        // RIADataSource bound under riaApiDatasource.
        val riaDataSource = scope.get<RIADataSource>(riaApiDatasource)
        return DqeEmailApi(
                cacheManager = cacheManager,
                dataSource = riaDataSource,
                router = router
        )
    }
}
