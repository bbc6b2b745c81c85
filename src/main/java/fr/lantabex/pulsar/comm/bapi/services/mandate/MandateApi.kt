/*
 * Wraps the mandate and consentment endpoints of the BAPI data source behind Rx Singles, resolving
 * each route through the router before the call. Read calls fetch a typed resource and hand the
 * Single to andCache with a key that names that result: an enum key for the consentment list, or
 * data-class keys carrying an id or a page descriptor. Post calls build a request body from a
 * CoreId and, only once the Single succeeds, drop the cache entries the change can make stale. A
 * failed post therefore leaves every cached entry untouched.
 */
package fr.lantabex.pulsar.comm.bapi.services.mandate

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.CoreId
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.MandateBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.consentment.ConsentmentBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.consentment.ConsentmentDetailItemResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.consentment.ConsentmentIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.consentment.ConsentmentItemBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.create.ConsentmentInitiateBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.create.ConsentmentInitiateResponse
import fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews.MandateActivityViewsResponse
import fr.lantabex.pulsar.comm.bapi.model.mandate.opposition.OppositionBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.opposition.OppositionIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceInteractionResponseList
import fr.lantabex.pulsar.comm.bapi.services.debiting.DebitingResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Api calls for mandates
 */
internal class MandateApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    bapiDataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, bapiDataSource) {

    /**
     * Get consentment detail
     *
     * @return the consentment detail
     * the returned type is [ConsentmentDetailItemResponseBapi]
     */
    fun getConsentmentDetail(consentmentId: String): Single<ConsentmentDetailItemResponseBapi> {
        // The route constant is resolved below with the consentment id, so each consentment detail
        // comes from its own uri.
        val route = MandateRoutes.CONSENTMENTS_ID
        // No query parameters are sent. The same empty list is passed to the log line so that it
        // shows what was actually sent.
        val queryParams = emptyList<Pair<String, String>>()
        // The anonymous TypeReference subclass keeps the generic response type at runtime so the
        // data source can deserialize into it.
        val single = dataSource.getResource(
            router.resolve(route, consentmentId),
            object : TypeReference<ConsentmentDetailItemResponseBapi>() {},
            queryParams,
            emptyList()
        )
        // Logs the unresolved route constant, not the resolved uri, so the consentment id does not
        // appear in the log. The second TypeReference exists only to print its type.
        Timber.d(
            "Get resource for uri $route with params $queryParams. Return type is " +
                object : TypeReference<ConsentmentDetailItemResponseBapi>() {}.type
        )
        // The key holds the consentment id, so each detail gets its own cache entry.
        return single.andCache(ConsentmentKey(consentmentId))
    }

    /**
     * Get consentments list
     *
     * @return the consentments list
     * the returned type is [HalResourceInteractionResponseList] containing [ConsentmentItemBapi]
     */
    fun getConsentments(): Single<HalResourceInteractionResponseList<ConsentmentItemBapi>> {
        // The list route is resolved with no id: one uri serves the whole consentment list.
        val route = MandateRoutes.CONSENTMENTS
        val queryParams = emptyList<Pair<String, String>>()
        // The element type ConsentmentItemBapi must appear inside the TypeReference; without it
        // the list items would not be typed.
        val single = dataSource.getResource(
            router.resolve(route),
            object :
                TypeReference<HalResourceInteractionResponseList<ConsentmentItemBapi>>() {},
            queryParams,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $queryParams. Return type is " +
                object :
                    TypeReference<HalResourceInteractionResponseList<ConsentmentItemBapi>>() {}.type
        )
        // This single enum key is the one that postConsentmentCreate and every update clear, so
        // the list is fetched again after any change.
        return single.andCache(MandateResourceKey.CONSENTMENTS)
    }

    /**
     * Get mandate activity views
     *
     * @return the mandate activities
     */
    fun getCoreMandate(
        activityStatus: String, pageNumber: String, pageSize: String
    ): Single<MandateActivityViewsResponse> {
        // The three strings are sent as they are, with no parsing or range check; an empty page
        // number is passed through unchanged.
        val route = MandateRoutes.MANDATE_ACTIVITY_VIEWS
        // Order and names here are the query parameter pairs sent to the data source. Status
        // ACTIVE, page 2, size 20 sends activityStatus=ACTIVE, pageNumber=2, pageSize=20.
        val variables = listOf(
            "activityStatus" to activityStatus,
            "pageNumber" to pageNumber,
            "pageSize" to pageSize
        )
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<MandateActivityViewsResponse>() {},
            variables,
            emptyList()
        )
        // Unlike the other reads, the logged params here are the real paging values.
        Timber.d(
            "Get resource for uri $route with params $variables. Return type is " +
                object : TypeReference<MandateActivityViewsResponse>() {}.type
        )
        // The cache key holds the status, page number and page size, so a later update clears
        // these pages through the type check on MandatePageLoadedKey.
        return single.andCache(MandatePageLoadedKey("$activityStatus|$pageNumber|$pageSize"))
    }

    /**
     * Get mandate
     *
     * @return the mandate detail
     */
    fun getMandate(mandateId: String): Single<MandateBapi> {
        // The mandate id is appended through router.resolve. The route constant itself carries no
        // id.
        val route = MandateRoutes.MANDATES
        val queryParams = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(route, mandateId),
            object : TypeReference<MandateBapi>() {},
            queryParams,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $queryParams. Return type is " +
                object : TypeReference<MandateBapi>() {}.type
        )
        // MandateKey is a data class, so two calls with the same mandateId produce equal keys and
        // share one entry.
        return single.andCache(MandateKey(mandateId))
    }

    /**
     * Create consentment
     *
     * @return the created consentment
     */
    fun postConsentmentCreate(consentmentInitiateBapi: ConsentmentInitiateBapi):
            Single<ConsentmentInitiateResponse> {
        // Creating a consentment only clears the consentment list. Mandate, page and debiting
        // entries stay cached.
        return dataSource.postResource(
            router.resolve(MandateRoutes.CONSENTMENT_CREATE),
            object : TypeReference<ConsentmentInitiateResponse>() {},
            consentmentInitiateBapi,
            emptyList<Pair<String, String>>(),
            emptyList()
        ).doOnSuccess { invalidateCache(MandateResourceKey.CONSENTMENTS) }
    }

    /**
     * Revocate consentment
     */
    fun postConsentmentRevocate(id: CoreId): Single<ConsentmentBapi> {
        // The body carries entityCode and id, while the route below and the cache clearing use
        // coreId.
        val bapi = ConsentmentBapi(
            ConsentmentIdentificationBapi(
                IdBapi(id.entityCode, id.id)
            )
        )

        // invalidateCacheAfterMandateUpdate runs inside doOnSuccess, so the cache is cleared only
        // after the server accepts the revocation.
        return dataSource.postResource(
            router.resolve(MandateRoutes.CONSENTMENTS_ID_REVOCATE, id.coreId),
            object : TypeReference<ConsentmentBapi>() {},
            bapi,
            emptyList<Pair<String, String>>(),
            emptyList()
        ).doOnSuccess { invalidateCacheAfterMandateUpdate(id.coreId) }
    }

    /**
     * Validate consentment
     */
    fun postConsentmentValidate(id: CoreId): Single<ConsentmentBapi> {
        // Same body shape as revocation; only the route differs.
        val bapi = ConsentmentBapi(
            ConsentmentIdentificationBapi(
                IdBapi(id.entityCode, id.id)
            )
        )

        // On success this clears the same wide set of entries as the other updates.
        return dataSource.postResource(
            router.resolve(MandateRoutes.CONSENTMENTS_ID_VALIDATE, id.coreId),
            object : TypeReference<ConsentmentBapi>() {},
            bapi,
            emptyList<Pair<String, String>>(),
            emptyList()
        ).doOnSuccess { invalidateCacheAfterMandateUpdate(id.coreId) }
    }

    /**
     * Post opposition
     */
    fun postOpposition(id: CoreId, startingDate: String): Single<OppositionBapi> {
        // The starting date is put into the body as given, with no format check here.
        val bapi = OppositionBapi(
            OppositionIdentificationBapi(
                IdBapi(id.entityCode, id.id),
                startingDate
            )
        )
        // Opposing a mandate also clears the debiting keys, since those lists may show this
        // mandate.
        return dataSource.postResource(
            router.resolve(MandateRoutes.MANDATE_ID_OPPOSITION, id.coreId),
            object : TypeReference<OppositionBapi>() {},
            bapi,
            emptyList<Pair<String, String>>(),
            emptyList()
        ).doOnSuccess { invalidateCacheAfterMandateUpdate(id.coreId) }
    }

    /**
     * Revocate opposition
     */
    fun postRevocateOpposition(id: CoreId): Single<OppositionBapi> {
        // No starting date is given here, unlike postOpposition.
        val bapi = OppositionBapi(
            OppositionIdentificationBapi(
                IdBapi(id.entityCode, id.id)
            )
        )
        // Clears the same entries as postOpposition after a successful revocation.
        return dataSource.postResource(
            router.resolve(MandateRoutes.MANDATE_ID_REVOCATE_OPPOSITION, id.coreId),
            object : TypeReference<OppositionBapi>() {},
            bapi,
            emptyList<Pair<String, String>>(),
            emptyList()
        ).doOnSuccess { invalidateCacheAfterMandateUpdate(id.coreId) }
    }

    // Drops every cached entry that may hold data changed by a mandate or consentment update
    private fun invalidateCacheAfterMandateUpdate(coreId: String) {
        // The consentment list may show the changed item's status.
        invalidateCache(MandateResourceKey.CONSENTMENTS)
        // Three debiting keys from the debiting service are cleared here because a mandate change
        // can alter debit data.
        invalidateCache(DebitingResourceKey.DEBITING_LIST)
        invalidateCache(DebitingResourceKey.INCOME_DEBITING)
        invalidateCache(DebitingResourceKey.INCOME_DEBITING_HISTORY)
        // The predicate matches every MandateKey whatever its id, so every cached mandate is
        // dropped, not just the one updated.
        invalidateCache { it is MandateKey }
        // Removes only the detail cached under a consentment id equal to this coreId. Details
        // under other ids stay.
        invalidateCache(ConsentmentKey(coreId))
        // Drops every page of activity views, whatever their status, page number or page size.
        invalidateCache { it is MandatePageLoadedKey }
    }
}
