/*
 * Creates a DigitalFolderApi from the Koin scope by wiring a cache manager, a route resolver and a
 * BAPI data source into it, and Koin can call the object directly as a definition.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.digitalfolder.DigitalFolderApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalFolderApiFactory : Function2<Scope, ParametersHolder, DigitalFolderApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalFolderApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // The authenticatedBapiDatasource qualifier selects which BAPIDataSource binding backs
        // this API.
        val dataSource = scope.get<BAPIDataSource>(authenticatedBapiDatasource)

        return DigitalFolderApi(
                cacheManager = cacheManager,
                dataSource = dataSource,
                router = router
        )
    }
}
