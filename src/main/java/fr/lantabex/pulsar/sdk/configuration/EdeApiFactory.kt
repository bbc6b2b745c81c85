/*
 * Creates an EdeApi from the Koin scope and passes it a cache manager, the route resolver and an
 * EdeDataSource.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ede.EdeDataSource
import fr.lantabex.pulsar.comm.ede.services.EdeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EdeApiFactory : Function2<Scope, ParametersHolder, EdeApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EdeApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        // The lookup has no qualifier, so the EdeDataSource comes from its default binding, and
        // resolution fails if none exists.
        val edeDataSource = scope.get<EdeDataSource>()
        return EdeApi(
                cacheManager = cacheManager,
                dataSource = edeDataSource,
                router = router
        )
    }
}
