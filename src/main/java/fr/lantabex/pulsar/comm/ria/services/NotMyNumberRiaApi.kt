/*
 * Fetches the "not my number" interstitial content for a bank. The brand is fixed when the API is
 * built, and only the bank code changes from call to call.
 */
package fr.lantabex.pulsar.comm.ria.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.model.profile.InterstitialDto
import fr.lantabex.pulsar.comm.ria.routes.ProfileRiaRoutes

import io.reactivex.rxjava3.core.Single

class NotMyNumberRiaApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: RIADataSource,
    private val brand: String
) : ApiFacade<RestResource>(cacheManager, router, dataSource) {
    /**
     * Passes the parameters in the order brand, then bankCode. For example, brand "X" and bankCode
     * "123" give the route the arguments ("X", "123").
     */
    fun getNotMyNumberInfo(bankCode: String): Single<InterstitialDto> =
        getResource(
            routeKey = ProfileRiaRoutes.RESOURCES_NOT_MY_NUMBER,
            params = *arrayOf(brand, bankCode)
        )
}
