package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaRoutes
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.cache.AccountHistory
import fr.lantabex.pulsar.comm.meniga.cache.invalidateCoachCache
import fr.lantabex.pulsar.comm.meniga.model.ResultMeniga
import fr.lantabex.pulsar.comm.meniga.model.account.AccountIsDisabledUpdateMeniga
import fr.lantabex.pulsar.comm.meniga.model.account.BalanceMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Methods for accessing accounts.
 */
class AccountsApi(cacheManager: CacheManager,
                  router: RouteResolver,
                  dataSource: MenigaDataSource) : ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

    /**
     * Gets account history for the [pfmId] between the given [dateFrom] and [dateTo] dates with interval provided[intervalGrouping].
     * The call will try to load values from the cache unless [forceLoad] is set to true.
     * The result is wrapped to the ResultMeniga wrapper class.
     */
    fun getHistory(pfmId: String,
                   dateFrom: String,
                   dateTo: String,
                   intervalGrouping: IntervalGrouping,
                   isPro: Boolean,
                   forceLoad: Boolean): Single<ResultMeniga<BalanceMeniga>> =
            (getResource<ResultMeniga<BalanceMeniga>>(queryParams = listOf(if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam,
                    "dateFrom" to dateFrom,
                    "dateTo" to dateTo,
                    "intervalGrouping" to intervalGrouping.period),
                    routeKey = MenigaRoutes.ACCOUNTS_HISTORY,
                    params = *arrayOf(pfmId))).andCache(cacheKey = AccountHistory(pfmId, "$dateFrom-$dateTo-${intervalGrouping.period}-$isPro"),
                    forceLoad = forceLoad)

    /**
     * Sets accounts defined by the given [accountIds] as [areDisabled] for user profile.
     */
    fun setAccountsDisabled(accountIds: List<String>,
                            areDisabled: Boolean): Completable =
            putResource(routeKey = MenigaRoutes.ACCOUNTS,
                    data = AccountIsDisabledUpdateMeniga(
                            accountIds.joinToString(", "), areDisabled),
                    queryParams = listOf(QueryParams.userProfileParam))
                    .doOnComplete { cacheManager.invalidateCoachCache() }

}
