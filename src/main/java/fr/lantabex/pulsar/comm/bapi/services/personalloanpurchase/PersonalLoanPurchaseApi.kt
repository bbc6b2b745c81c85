/*
 * Fetches a personal loan synthesis view from a URL the caller supplies, then caches the result
 * under that URL. getResource resolves the SYNTHESIS route, whose template is just "%s", so the
 * URL passes through as the route itself.
 */
package fr.lantabex.pulsar.comm.bapi.services.personalloanpurchase

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.personalloanpurchase.PersonalLoanSynthesisViewResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager

import io.reactivex.rxjava3.core.Single

class PersonalLoanPurchaseApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    bapiDataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, bapiDataSource) {


    fun getPersonalLoanSynthesisViews(personalLoanSynthesisViewsUrl: String, forceLoad: Boolean): Single<PersonalLoanSynthesisViewResponseBapi> {
        val single = getResource<PersonalLoanSynthesisViewResponseBapi>(PersonalLoanPurchaseRoutes.SYNTHESIS, personalLoanSynthesisViewsUrl)
        // The key is a data class compared by address, so repeated calls with the same URL share
        // one cache entry and different URLs get separate ones.
        val key = PersonalLoanPurchaseKey(address = personalLoanSynthesisViewsUrl)
        return single.andCache(key, forceLoad)
    }
}
