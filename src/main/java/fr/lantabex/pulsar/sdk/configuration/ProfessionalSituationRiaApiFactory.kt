/*
 * Creates a ProfessionalSituationRiaApi from the Koin scope by fetching a cache manager, a route
 * resolver and an RIA data source and passing them by name.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.ProfessionalSituationRiaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfessionalSituationRiaApiFactory : Function2<Scope, ParametersHolder, ProfessionalSituationRiaApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfessionalSituationRiaApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // The riaApiDatasource qualifier picks the named RIADataSource binding rather than any
        // unqualified one.
        val riaDatasource = scope.get<RIADataSource>(riaApiDatasource)
        return ProfessionalSituationRiaApi(
                cacheManager = cacheManager,
                dataSource = riaDatasource,
                router = router
        )
    }
}
