/*
 * Reads income debitings from the back-end API, one method per query shape. Each method resolves a
 * DebitingRoutes key through the router and asks the data source for a Single deserialized as
 * IncomeDebitingsBapi with the given query pairs. It then logs the route, parameters and target
 * type and returns the Single. The unfiltered and per-account queries go through andCache with a
 * key, while the two mandate queries return the Single without it.
 */
package fr.lantabex.pulsar.comm.bapi.services.debiting

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.debiting.IncomeDebitingsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * The constructor parameters are not properties, so router and dataSource in the methods come from
 * ApiFacade.
 */
class DebitingApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {
    /**
     * Unfiltered list on the v2 route with no query pairs; all callers share the single
     * DEBITING_LIST key because the method takes no arguments.
     */
    fun getIncomeDebitings(): Single<IncomeDebitingsBapi> {
        val route = DebitingRoutes.INCOME_DEBITINGS_V2
        val params = emptyList<Pair<String, String>>()
        // The anonymous TypeReference subclass keeps the generic target type available at runtime
        // for Jackson.
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<IncomeDebitingsBapi>() {},
            params,
            emptyList()
        )
        // A second TypeReference is built only to print its type; params print as Pair strings,
        // for example [(mandateId, M1)].
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<IncomeDebitingsBapi>() {}.type
        )
        return single.andCache(DebitingResourceKey.DEBITING_LIST)
    }

    /**
     * Uses the v1 search-by-account route with both values as query parameters; the key holds
     * both, so each account and status pair gets its own entry.
     */
    fun getIncomeDebitingsByAccount(
        accountId: String,
        incomeDebitingStatusType: String
    ): Single<IncomeDebitingsBapi> {
        val route = DebitingRoutes.INCOME_DEBITINGS
        val params = listOf(
            "accountId" to accountId,
            "incomeDebitingStatusType" to incomeDebitingStatusType
        )
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<IncomeDebitingsBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<IncomeDebitingsBapi>() {}.type
        )
        return single.andCache(IncomeDebitingKey(accountId, incomeDebitingStatusType))
    }

    /**
     * Filters the v2 route by status only, sent under the name incomeDebitingStateType; accountId
     * is not sent and only shapes the cache key.
     */
    fun getIncomeDebitingsByType(
        accountId: String,
        incomeDebitingStatusType: String
    ): Single<IncomeDebitingsBapi> {
        val route = DebitingRoutes.INCOME_DEBITINGS_V2
        val params = listOf("incomeDebitingStateType" to incomeDebitingStatusType)
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<IncomeDebitingsBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<IncomeDebitingsBapi>() {}.type
        )
        // Same key type as in getIncomeDebitingsByAccount, with the status marked so the two
        // endpoints keep separate cache entries.
        return single.andCache(IncomeDebitingKey(accountId, "byType:$incomeDebitingStatusType"))
    }

    /**
     * History for one mandate from the v1 history route, returned without a cache key.
     */
    fun getIncomeDebitingsHistoryMandate(
        mandateId: String
    ): Single<IncomeDebitingsBapi> {
        val route = DebitingRoutes.INCOME_DEBITING_HISTORY_V1
        val params = listOf("mandateId" to mandateId)
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<IncomeDebitingsBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<IncomeDebitingsBapi>() {}.type
        )
        return single
    }

    /**
     * Same v2 route as getIncomeDebitings, filtered by mandateId, and returned without andCache,
     * so it never uses the DEBITING_LIST key.
     */
    fun getIncomeDebitingsMandate(
        mandateId: String
    ): Single<IncomeDebitingsBapi> {
        val route = DebitingRoutes.INCOME_DEBITINGS_V2
        val params = listOf("mandateId" to mandateId)
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<IncomeDebitingsBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<IncomeDebitingsBapi>() {}.type
        )
        return single
    }

    companion object
}
