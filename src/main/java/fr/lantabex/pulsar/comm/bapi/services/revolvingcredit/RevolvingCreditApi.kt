/*
 * Fetches the revolving credit situation for one credit id as an Rx Single, resolving the
 * REVOLVING_CREDIT route with that id and deserializing through a Jackson TypeReference. Results
 * are cached per id under a RevolvingCreditSituationKey, and invalidateApiCache drops every key of
 * that type at once.
 */
package fr.lantabex.pulsar.comm.bapi.services.revolvingcredit

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.revolvingcredit.RevolvingCreditBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.RevolvingCreditSituationKey
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class RevolvingCreditApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * The id fills the single %s of the route path, e.g. "abc" gives
     * revolvingCredit/v1/revolvingCredits/abc/situation, and also builds the cache key, so
     * distinct ids never share an entry.
     */
    fun getRevolvingCreditSituation(id: String): Single<RevolvingCreditBapi> {
        val uriBuilder = RevolvingCreditRoutes.REVOLVING_CREDIT
        val params = listOf(id)
        val optionalParams = listOf<Pair<String, String>>()
        val types = listOf<Pair<String, String>>()

        val returnType = object : TypeReference<RevolvingCreditBapi>() {}

        // The fallback comes after andCache, so a fetch error is not cached and the next call for
        // that id fetches again; callers still get a RevolvingCreditBapi(null) item, never an error.
        return with(dataSource) {
            val uri = router.resolve(uriBuilder, *params.toTypedArray())
            val single = this.getResource(uri, returnType, optionalParams, types)
            Timber.d("Get resource for uri $uriBuilder with params $optionalParams. Return type is ${returnType.type}")
            single
        }
            .andCache(RevolvingCreditSituationKey(id))
            .onErrorReturnItem(RevolvingCreditBapi(null))
    }

    /**
     * The predicate matches by key type, so entries for all ids go together; this class has no
     * call that clears a single id.
     */
    fun invalidateApiCache() {
        invalidateCache { it is RevolvingCreditSituationKey }
    }
}
