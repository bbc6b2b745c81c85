/*
 * Fetches the current person's life insurance list from the byPerson search route. The call is
 * limited to three seconds, and any error or timeout becomes an empty list before andCache. An
 * empty list from a failure therefore reaches the cache under the same singleton key as a real
 * response. invalidateApiCache drops entries by matching that key's type.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurancebpce

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.lifeinsurancebpce.LifeInsuranceItemBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceInteractionResponseList
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LifeInsuranceBpceApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    companion object {
        /**
         * Timeout length; when it expires, it raises an error that the fallback turns into an
         * empty list.
         */
        private const val RESPONSE_VALIDATION_TIMEOUT_IN_SECONDS = 3L
    }

    fun getLifeInsurances(): Single<HalResourceInteractionResponseList<LifeInsuranceItemBapi>> {
        val routes = LifeInsuranceBpceRoutes.LIFE_INSURANCES
        val params = listOf("personId" to "current")
        val single = dataSource.getResource(
            router.resolve(routes),
            object :
                TypeReference<HalResourceInteractionResponseList<LifeInsuranceItemBapi>>() {},
            params,
            emptyList()
        )
        // This logs once each time getLifeInsurances is called, not on each subscription, and the
        // second TypeReference exists only to print the generic type.
        Timber.d(
            "Get resource for uri $routes with params $params. Return type is " +
                object : TypeReference<HalResourceInteractionResponseList<LifeInsuranceItemBapi>>() {}.type
        )
        // Falls back to an empty list when the request fails or times out
        return single
            .timeout(RESPONSE_VALIDATION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .onErrorReturnItem(HalResourceInteractionResponseList())
            .andCache(LifeInsuranceBpceResourceKey)
    }

    fun invalidateApiCache() {
        invalidateCache { it is LifeInsuranceBpceResourceKey }
    }
}
