/*
 * Fetches the current user's life insurance list from the data source, using the route resolved by
 * the router. The request is bounded by a timeout, and any failure is replaced with an empty list
 * before the result goes to andCache under one fixed key. invalidateApiCache clears entries that
 * match that same key.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurancecnp

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.lifeinsurancebpce.LifeInsuranceItemBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceInteractionResponseList
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LifeInsuranceCnpApi(
    cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun getLifeInsurances(): Single<HalResourceInteractionResponseList<LifeInsuranceItemBapi>> {
        val uri = LifeInsuranceCnpRoutes.LIFE_INSURANCES
        // The personId query value is the fixed string currentUser, so no caller-supplied id
        // reaches the request.
        val params = listOf<Pair<String, String>>("personId" to "currentUser")
        val single = dataSource
            .getResource<HalResourceInteractionResponseList<LifeInsuranceItemBapi>>(
                router.resolve(uri),
                object : TypeReference<HalResourceInteractionResponseList<LifeInsuranceItemBapi>>() {},
                params,
                emptyList()
            )
        // Builds a second TypeReference only so the resolved generic type can be logged.
        Timber.d(
            "Get resource for uri $uri with params $params. Return type is " +
                object : TypeReference<HalResourceInteractionResponseList<LifeInsuranceItemBapi>>() {}.type
        )
        // Falls back to an empty list on timeout or error
        return single
            .timeout(5, TimeUnit.SECONDS)
            .onErrorReturnItem(HalResourceInteractionResponseList())
            .andCache(LifeInsuranceCnpResourceKey)
    }

    /**
     * Passes a predicate that matches only LifeInsuranceCnpResourceKey, the key getLifeInsurances
     * caches under.
     */
    fun invalidateApiCache() {
        invalidateCache { it is LifeInsuranceCnpResourceKey }
    }

    companion object
}
