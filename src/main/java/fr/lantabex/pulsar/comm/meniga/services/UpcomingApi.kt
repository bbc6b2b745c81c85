/*
 * Loads one page of open upcoming transactions for a single account through ApiFacade. Paging uses
 * skip and take, and each page is cached under its account and page number.
 */
package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaRoutes
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.cache.UpcomingTransactionListKey
import fr.lantabex.pulsar.comm.meniga.model.upcoming.UpcomingsMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Single

class UpcomingApi (
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MenigaDataSource
) : ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

    fun getUpcomingTransactions(
        accountId: String,
        page: Int,
        pageSize: Int,
        isPro: Boolean
    ): Single<UpcomingsMeniga> {
        // pageSize is not part of the key, so two calls for the same account and page with
        // different page sizes share one cache entry.
        val key = UpcomingTransactionListKey(accountId, page)
        val queryParams = listOf(
            if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam,
            QueryParams.openPaymentStatusParam,
            "ascendingOrder" to "true",
            "includeDisabledAccounts" to "true",
            "accountIds" to accountId,
            "skip" to (page * pageSize).toString(),
            "take" to pageSize.toString()
        )

        return getResource<UpcomingsMeniga>(
            MenigaRoutes.UPCOMING_TRANSACTIONS,
            queryParams = queryParams.encode()
        ).andCache(key)
    }
}
