/*
 * Turns (first, second) string pairs into a batch balance search and posts it to the accountPrd
 * searchBalanceBatch route. The reply is cached under a key made from the same pairs. One
 * SearchBalanceBapi is built per pair, in list order, and an empty pair list posts an empty batch.
 */
package fr.lantabex.pulsar.comm.bapi.services.accountprd

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.searchbalance.SearchBalanceBapi
import fr.lantabex.pulsar.comm.bapi.model.searchbalance.SearchBalanceBatchBapi
import fr.lantabex.pulsar.comm.bapi.model.searchbalance.SearchBalanceBatchCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.searchbalance.SearchBalanceBatchRootBapi
import fr.lantabex.pulsar.comm.bapi.model.searchbalance.SearchBalanceCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class AccountPrdApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {
    fun postSearchBalanceBatch(ids: List<Pair<String, String>>): Single<SearchBalanceBatchRootBapi> {
        val searchBody = SearchBalanceBatchBapi(
            SearchBalanceBatchCharacteristicsBapi(ids.map {
                // For the pair ("A", "B") this builds IdBapi("A") and IdBapi("A", "B"). The first
                // element appears in both ids and the second only in the two-argument one.
                SearchBalanceBapi(
                    SearchBalanceCharacteristicsBapi(
                        IdBapi(it.first), IdBapi(it.first, it.second)
                    )
                )
            })
        )
        // The key wraps the original pairs list. Because AccountPrdResourceKey is a data class,
        // two calls with equal pair lists produce equal keys.
        return dataSource.postResource(
            router.resolve(AccountPrdRoutes.ACCOUNT_PRD_SEARCHBALANCEBATCH),
            object : TypeReference<SearchBalanceBatchRootBapi>() {},
            searchBody,
            emptyList(),
            emptyList()
        ).andCache(AccountPrdResourceKey(ids))
    }
}
