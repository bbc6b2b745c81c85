/*
 * Creates a WaitingRoomApi from the Koin scope by wiring in a cache manager, a route resolver and
 * a WaitingRoomDataSource.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomApi
import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WaitingRoomApiFactory : Function2<Scope, ParametersHolder, WaitingRoomApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WaitingRoomApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // The data source is looked up by type alone, and Koin throws if no WaitingRoomDataSource
        // definition is reachable from this scope.
        val waitingRoomDataSource = scope.get<WaitingRoomDataSource>()
        return WaitingRoomApi(
                cacheManager = cacheManager,
                dataSource = waitingRoomDataSource,
                router = router
        )
    }
}
