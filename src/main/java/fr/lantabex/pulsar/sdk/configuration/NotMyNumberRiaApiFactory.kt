/*
 * Creates a NotMyNumberRiaApi from the Koin scope and the Android context by combining the cache
 * manager, the route resolver, the qualified RIA data source and the brand text from resources.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.services.NotMyNumberRiaApi
import fr.lantabex.pulsar.sdk.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotMyNumberRiaApiFactory : Function2<Scope, ParametersHolder, NotMyNumberRiaApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotMyNumberRiaApi {
        val cacheManager = scope.get<CacheManager>()
        val router = scope.get<RouteResolver>()
        val dataSource = scope.get<RIADataSource>(riaApiDatasource)
        // androidContext() throws unless Koin was started with an Android context, and the brand
        // is read from resources on every call to this factory.
        val brand = scope.androidContext().getString(R.string.brand)
        return NotMyNumberRiaApi(
                cacheManager = cacheManager,
                dataSource = dataSource,
                router = router,
                brand = brand
        )
    }
}
