/*
 * Builds a MerchantApi for Koin from the cache manager, route resolver and Meniga data source
 * found in the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.MerchantApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object matches the (Scope, ParametersHolder) function type, so it can be passed directly
 * where a definition lambda is expected.
 */
internal object MerchantApiFactory : (Scope, ParametersHolder) -> MerchantApi {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MerchantApi {
    return MerchantApi(
        scope.get<CacheManager>(),
        scope.get<RouteResolver>(),
        scope.get<MenigaDataSource>()
    )
  }
}
