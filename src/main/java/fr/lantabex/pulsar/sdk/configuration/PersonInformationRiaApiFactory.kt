/*
 * Creates a PersonInformationRiaApi when Koin resolves one, taking the cache manager, route
 * resolver and RIA data source from the resolving scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.PersonInformationRiaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PersonInformationRiaApiFactory : Function2<Scope, ParametersHolder, PersonInformationRiaApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PersonInformationRiaApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // The data source is resolved by the riaApiDatasource qualifier, and Koin throws on
        // resolution if that named RIADataSource is missing.
        val riaDatasource = scope.get<RIADataSource>(riaApiDatasource)

        return PersonInformationRiaApi(
                cacheManager = cacheManager,
                dataSource = riaDatasource,
                router = router
        )
    }
}
