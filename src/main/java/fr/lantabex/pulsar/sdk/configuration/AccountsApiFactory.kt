/*
 * Builds an AccountsApi for Koin by taking its cache manager, route resolver and Meniga data
 * source from the scope that resolves it.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.AccountsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountsApiFactory : (Scope, ParametersHolder) -> AccountsApi {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsApi {
    // The arguments are positional, so their order must follow the AccountsApi constructor.
    return AccountsApi(
        scope.get<CacheManager>(),
        scope.get<RouteResolver>(),
        scope.get<MenigaDataSource>()
    )
  }
}
