/*
 * Handles PFM synchronization through two calls on the inherited ApiFacade helpers. One is a GET
 * of the current synchronization state, passed through andCache. The other is a POST that asks for
 * a synchronization. Each call uses its own route key, and the class keeps no state between them.
 */
package fr.lantabex.pulsar.comm.bapi.services.feature

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.synchronization.PfmSynchronizationBapi
import fr.lantabex.pulsar.comm.bapi.model.synchronization.PfmSynchronizationRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.synchronization.PfmSynchronizationRequestResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.synchronization.PfmSynchronizationResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import io.reactivex.rxjava3.core.Single

class FeatureApi constructor(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * forceLoad is only forwarded to andCache together with
     * AccountsCollectionKey.PFM_SYNCHRONIZATION. This method adds no caching logic of its own.
     */
    fun getSynchronization(forceLoad: Boolean): Single<PfmSynchronizationResponseBapi> {
        val call = getResource<PfmSynchronizationResponseBapi>(routeKey = FeatureRoutes.PFM_SYNCHRONIZATION)
        return call.andCache(AccountsCollectionKey.PFM_SYNCHRONIZATION, forceLoad)
    }

    fun requestSynchronization(): Single<PfmSynchronizationRequestResponseBapi> {
        // The body wraps an argument-less PfmSynchronizationBapi, so every request sends the same
        // payload. Unlike getSynchronization, the result is not passed through andCache.
        val requestBody = PfmSynchronizationRequestBapi(PfmSynchronizationBapi())
        return postResource<PfmSynchronizationRequestResponseBapi>(
            requestBody,
            routeKey = FeatureRoutes.PFM_SYNCHRONIZATION_REQUEST
        )
    }
}
