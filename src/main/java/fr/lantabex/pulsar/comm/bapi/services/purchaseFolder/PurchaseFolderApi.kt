/*
 * Fetches purchase proposal action views, either one by id or the list for the current user, as Rx
 * Singles. Each fetch resolves a route key through the router with positional arguments, then asks
 * the data source for the resource with a Jackson TypeReference so the generic return type
 * survives erasure. Only the list fetch goes through andCache, under
 * PURCHASE_FOLDER_PROPOSALS_ACTION_VIEW, and clearPurchaseProposalsActionViews invalidates that
 * same key, so the two must keep using one key.
 */
package fr.lantabex.pulsar.comm.bapi.services.purchaseFolder

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.purchasefolder.PurchaseProposalActionViewResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class PurchaseFolderApi(
        cacheManager: CacheManager,
        router: RouteResolver,
        bapiDataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, bapiDataSource) {

    /**
     * This call has no andCache, so each subscription goes to the data source; myRequestId fills
     * the one %s of the route path, e.g. "42" gives
     * /purchaseFolder/v2/purchaseProposalsActionView/42.
     */
    fun getPurchaseProposalsActionViewById(myRequestId: String): Single<PurchaseProposalActionViewResponseBapi> {
        val uriBuilder = PurchaseFolderRoutes.PURCHASE_BY_ID
        val params = listOf(myRequestId)
        val optionalParams = listOf<Pair<String, String>>()
        val types = listOf<Pair<String, String>>()

        // The anonymous subclass keeps the full generic type at runtime for deserialization.
        val returnType = object : TypeReference<PurchaseProposalActionViewResponseBapi>() {}

        return with(dataSource) {
            val uri = router.resolve(uriBuilder, *params.toTypedArray())
            val single = getResource(uri, returnType, optionalParams, types)
            Timber.d("Get resource for uri $uriBuilder with params $optionalParams. Return type is ${returnType.type}")
            single
        }
    }

    /**
     * forceLoad is only handed to andCache; the list has one cache key whatever the user.
     */
    fun getPurchaseProposalsActionViews(forceLoad : Boolean): Single<HalResourceList<out PurchaseProposalActionViewResponseBapi>> {
        val uriBuilder = PurchaseFolderRoutes.PURCHASE_LIST
        val params = listOf<String>()
        // The user goes as a query pair rather than a path argument, since the list route has no
        // %s.
        val optionalParams = listOf("userId" to "currentUser")
        val types = listOf<Pair<String, String>>()

        val returnType = object : TypeReference<HalResourceList<out PurchaseProposalActionViewResponseBapi>>() {}

        return with(dataSource) {
            val uri = router.resolve(uriBuilder, *params.toTypedArray())
            val single = this.getResource(uri, returnType, optionalParams, types)
            Timber.d("Get resource for uri $uriBuilder with params $optionalParams. Return type is ${returnType.type}")
            single
        }.andCache(PurchaseFolderKey.PURCHASE_FOLDER_PROPOSALS_ACTION_VIEW, forceLoad = forceLoad)
    }

    /**
     * Clears only the list entry; single fetches by id are never cached here.
     */
    fun clearPurchaseProposalsActionViews() {
        invalidateCache(PurchaseFolderKey.PURCHASE_FOLDER_PROPOSALS_ACTION_VIEW)
    }

    companion object
}
