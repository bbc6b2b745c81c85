/*
 * Builds a TagApi for Koin from the cache manager, route resolver and Meniga data source of the
 * resolving scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.TagApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TagApiFactory : (Scope, ParametersHolder) -> TagApi {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TagApi {
    // The arguments are positional and must keep the TagApi constructor order.
    return TagApi(
        scope.get<CacheManager>(),
        scope.get<RouteResolver>(),
        scope.get<MenigaDataSource>()
    )
  }
}
