/*
 * Creates an OffersCmsApi from the Koin scope and hands it a cache manager, a route resolver and a
 * CMS-qualified RIA data source.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.OffersCmsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersCmsApiFactory : Function2<Scope, ParametersHolder, OffersCmsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OffersCmsApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // Unlike the RIA factories, this one asks for the RIADataSource bound under
        // cmsApiDatasource and passes it as cmsDataSource.
        val cmsDatasource = scope.get<RIADataSource>(cmsApiDatasource)
        return OffersCmsApi(
                cacheManager = cacheManager,
                cmsDataSource = cmsDatasource,
                router = router
        )
    }
}
