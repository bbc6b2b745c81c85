/*
 * Builds an OfflineAccountApi for Koin. It takes its BAPI data source from the offline qualifier,
 * not the authenticated or anonymous ones the other BAPI factories here use.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.account.OfflineAccountApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineAccountApiFactory : (Scope, ParametersHolder) -> OfflineAccountApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfflineAccountApi {
        // Koin throws at resolution time if that qualified definition is missing.
        return OfflineAccountApi(
            scope.get<CacheManager>(),
            scope.get<RouteResolver>(),
            scope.get<BAPIDataSource>(offlineBapiDatasource)
        )
    }
}
