/*
 * Requests the person search for one order type from the shared data source and hands the result
 * to the facade's andCache, keyed by that order type. The order type travels as a query parameter
 * named by ORDER_TYPE, and the route is resolved without path arguments.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.personne.ReadPersonnesSearchByAbonnementCenetIdV1MyApi
import fr.lantabex.pulsar.sdkcenet.configuration.MyApiPersonneRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class PersonApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MyApiDataSource
) : ApiFacade<HalResource>(
    cacheManager,
    router,
    dataSource
) {

    fun getPersonListForOrderType(orderType: String): Single<ReadPersonnesSearchByAbonnementCenetIdV1MyApi> {
        val route = MyApiPersonneRoutes.PERSONNE_SEARCH_BY_ABONNEMENT_CE_NET_ID
        // For example, orderType "A" yields the single query pair remiseType to "A".
        val params = listOf(ORDER_TYPE to orderType)
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<ReadPersonnesSearchByAbonnementCenetIdV1MyApi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<ReadPersonnesSearchByAbonnementCenetIdV1MyApi>() {}.type
        )
        // PersonPage is a data class, so equal order types build equal keys and different order
        // types build different keys.
        return single.andCache(PersonPage(orderType))
    }

    companion object {
        /**
         * Query parameter name sent to the server, so changing it changes the request itself.
         */
        private const val ORDER_TYPE = "remiseType"
    }
}
