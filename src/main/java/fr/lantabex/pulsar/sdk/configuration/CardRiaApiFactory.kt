/*
 * Creates a CardRiaApi from dependencies held in the Koin scope. Because it is a Function2 of
 * Scope and ParametersHolder, it fits where Koin expects a definition.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.CardRiaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardRiaApiFactory : Function2<Scope, ParametersHolder, CardRiaApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardRiaApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // Only the RIADataSource bound under the riaApiDatasource qualifier is taken, and Koin
        // throws if none is declared.
        val riaDatasource = scope.get<RIADataSource>(riaApiDatasource)
        return CardRiaApi(
                cacheManager = cacheManager,
                dataSource = riaDatasource,
                router = router
        )
    }
}
