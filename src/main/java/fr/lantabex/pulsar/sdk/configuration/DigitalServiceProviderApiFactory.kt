/*
 * Builds a DigitalServiceProviderApi for Koin from the resolving scope's cache manager, route
 * resolver and the BAPI data source that carries the authenticated qualifier.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalServiceProviderApiFactory : (Scope, ParametersHolder) -> DigitalServiceProviderApi {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalServiceProviderApi {
    // Changing the qualifier would give this API a different BAPIDataSource definition.
    return DigitalServiceProviderApi(
        scope.get<CacheManager>(),
        scope.get<RouteResolver>(),
        scope.get<BAPIDataSource>(authenticatedBapiDatasource)
    )
  }
}
