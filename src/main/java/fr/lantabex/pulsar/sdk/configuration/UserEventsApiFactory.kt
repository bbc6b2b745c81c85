/*
 * Builds a UserEventsApi for Koin from the resolving scope's cache manager, route resolver and
 * Meniga data source.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.UserEventsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The (Scope, ParametersHolder) function shape lets the object itself be handed to a Koin module
 * declaration.
 */
internal object UserEventsApiFactory : (Scope, ParametersHolder) -> UserEventsApi {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserEventsApi {
    return UserEventsApi(
        scope.get<CacheManager>(),
        scope.get<RouteResolver>(),
        scope.get<MenigaDataSource>()
    )
  }
}
