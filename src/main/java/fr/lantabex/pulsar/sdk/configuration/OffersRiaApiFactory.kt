/*
 * Creates an OffersRiaApi from the Koin scope and the Android context, using the cache manager,
 * the route resolver, the riaApiDatasource-qualified data source and the brand string resource.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.OffersRiaApi
import fr.lantabex.pulsar.sdk.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersRiaApiFactory : Function2<Scope, ParametersHolder, OffersRiaApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OffersRiaApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        val riaDatasource = scope.get<RIADataSource>(riaApiDatasource)
        // The brand is read through androidContext(), which throws when Koin was started without
        // an Android context, and the string is looked up anew on each call.
        val brand = scope.androidContext().getString(R.string.brand)
        return OffersRiaApi(
                cacheManager = cacheManager,
                dataSource = riaDatasource,
                brand = brand,
                router = router
        )
    }
}
