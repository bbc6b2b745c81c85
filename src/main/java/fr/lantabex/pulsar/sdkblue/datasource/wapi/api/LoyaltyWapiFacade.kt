/*
 * Posts an outside-group rerouting token to the route resolved for OUTSIDE_GROUP and returns the
 * token string from the response. Nothing is cached here; only the inherited router and data
 * source are used.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage.SJROutsideGroupTokenResponseWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage.SJROutsideGroupTokenWapi
import io.reactivex.rxjava3.core.Single

internal class LoyaltyWapiFacade(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: WapiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun postSJROutsideGroupToken(jetonReroutage: SJROutsideGroupTokenWapi): Single<String> {
        // Empty lists fill the two trailing arguments, and a null jeton maps to an empty string,
        // so a missing token does not fail the Single.
        return dataSource.postResource(
            router.resolve(WapiRoutes.OUTSIDE_GROUP),
            object : TypeReference<SJROutsideGroupTokenResponseWapi>() {},
            jetonReroutage,
            emptyList(),
            emptyList()
        ).map { it.jeton ?: "" }
    }

}
