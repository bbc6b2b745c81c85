/*
 * Calls three checkbook endpoints by POST through the data source. The two account queries build
 * the same eligibility-shaped body from an entity code and account id. Each passes its Single
 * through andCache with a key built from those two values. orderCheckbook sends a request built by
 * the caller. Once that request succeeds, it invalidates every cache entry whose key is a
 * CheckbookAccountEligibility, and it leaves capacity keys alone.
 */
package fr.lantabex.pulsar.comm.bapi.services.checkbookdocument

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookOrderRequestAccountEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookOrderRequestAccountEligibilityCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookRequestAccountCapacityResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookOrderRequestAccountEligibilityResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookRequestResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class CheckbookDocumentApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun getCheckbookAccountCapacity(
        accountEntityCode: String,
        accountId: String
    ): Single<CheckbookRequestAccountCapacityResponseBapi> {
        // The capacity endpoint receives the same eligibility body type as the eligibility query.
        val body = CheckbookOrderRequestAccountEligibilityBapi(
            CheckbookOrderRequestAccountEligibilityCharacteristicsBapi(
                IdBapi(
                    accountEntityCode,
                    accountId
                )
            )
        )
        val single = dataSource.postResource(
            uri = router.resolve(CheckbookRoutes.CHECKBOOK_REQUEST_ACCOUNT_CAPACITY),
            resourceType = object : TypeReference<CheckbookRequestAccountCapacityResponseBapi>() {},
            data = body,
            emptyList(),
            emptyList()
        )
        // The key is a data class, so repeated calls with the same entity code and id produce
        // equal keys.
        return single
            .andCache(CheckbookAccountCapacity(accountEntityCode, accountId))
    }

    fun getOrderCheckbookAccountEligibility(
        accountEntityCode: String,
        accountId: String
    ): Single<CheckbookOrderRequestAccountEligibilityResponseBapi> {
        val body = CheckbookOrderRequestAccountEligibilityBapi(
            CheckbookOrderRequestAccountEligibilityCharacteristicsBapi(
                IdBapi(
                    accountEntityCode,
                    accountId
                )
            )
        )
        val single = dataSource.postResource(
            uri = router.resolve(CheckbookRoutes.CHECKBOOK_ORDER_REQUEST_ACCOUNT_ELIGIBILITY),
            resourceType = object : TypeReference<CheckbookOrderRequestAccountEligibilityResponseBapi>() {},
            data = body,
            emptyList(),
            emptyList()
        )

        // This uses the eligibility key type, which orderCheckbook later matches when it
        // invalidates the cache.
        return single
            .andCache(
                CheckbookAccountEligibility(
                    accountEntityCode,
                    accountId
                )
            )
    }

    /**
     * The request is sent as given and its contents are not read here, so the cache step below
     * cannot target a single account.
     */
    fun orderCheckbook(checkbookRequest: CheckbookRequestBapi): Single<CheckbookRequestResponseBapi> {
        val single = dataSource.postResource(
            uri = router.resolve(CheckbookRoutes.CHECKBOOK_REQUEST),
            resourceType = object : TypeReference<CheckbookRequestResponseBapi>() {},
            data = checkbookRequest,
            emptyList(),
            emptyList()
        )

        // This runs only on a successful response; an error reaches the subscriber and the cache
        // is not touched.
        return single.doOnSuccess {
            // The type check matches eligibility keys for every account, not only the account in
            // this order.
            cacheManager.invalidateCache { cachedResourceKey -> cachedResourceKey is CheckbookAccountEligibility }
        }
    }
}
