/*
 * Creates a PromoApi from the Koin scope and hands it a cache manager, a route resolver and a
 * PromoDataSource.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.promo.PromoApi
import fr.lantabex.pulsar.comm.promo.PromoDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoApiFactory : Function2<Scope, ParametersHolder, PromoApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PromoApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // This is a plain type lookup with no qualifier, so the default PromoDataSource binding is
        // used, and Koin throws if there is none.
        val promoDataSource = scope.get<PromoDataSource>()
        return PromoApi(
                cacheManager = cacheManager,
                dataSource = promoDataSource,
                router = router
        )
    }
}
