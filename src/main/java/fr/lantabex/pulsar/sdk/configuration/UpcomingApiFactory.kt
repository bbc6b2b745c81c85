/*
 * Builds an UpcomingApi for Koin from the cache manager, route resolver and Meniga data source
 * held in the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.UpcomingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpcomingApiFactory : (Scope, ParametersHolder) -> UpcomingApi {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UpcomingApi {
    // The positional arguments must follow the UpcomingApi constructor order, and each get throws
    // if its type is unregistered.
    return UpcomingApi(
        scope.get<CacheManager>(),
        scope.get<RouteResolver>(),
        scope.get<MenigaDataSource>()
    )
  }
}
