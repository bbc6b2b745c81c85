/*
 * Creates a TransferWiseRiaApi for Koin from the resolving scope's cache manager, route resolver
 * and RIA data source.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.TransferWiseRiaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its invoke signature matches Koin's definition form, so the object can be passed where a
 * definition lambda is expected.
 */
internal object TransferWiseRiaApiFactory : Function2<Scope, ParametersHolder, TransferWiseRiaApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferWiseRiaApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // Only the RIADataSource bound under riaApiDatasource is taken, and an unqualified binding
        // would not match.
        val riaDatasource = scope.get<RIADataSource>(riaApiDatasource)
        return TransferWiseRiaApi(
                cacheManager = cacheManager,
                dataSource = riaDatasource,
                router = router
        )
    }
}
