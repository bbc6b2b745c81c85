/*
 * Fetches the user profile from the route resolved for PROFILE and passes the result through the
 * inherited andCache helper under ProfileKey. getProfile builds the request with no query
 * parameters, logs it with Timber, then returns the wrapped Single.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile.ProfileKey
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile.ProfileWapi
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class ProfileWapiFacade(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: WapiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun getProfile(): Single<ProfileWapi> {
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(WapiRoutes.PROFILE),
            object : TypeReference<ProfileWapi>() {},
            params,
            emptyList()
        )
        // The log line is written when getProfile is called, and it prints the route constant
        // rather than the resolved URI.
        Timber.d(
            "Get resource for uri " + WapiRoutes.PROFILE + " with params " + params + ". Return type is " +
                object : TypeReference<ProfileWapi>() {}.type
        )
        // The caching behaviour comes from the inherited andCache helper, keyed by ProfileKey.
        return single.andCache(ProfileKey)
    }

}
