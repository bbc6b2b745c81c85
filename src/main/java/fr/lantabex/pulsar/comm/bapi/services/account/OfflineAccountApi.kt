/*
 * Posts an easy-balance search for a list of account ids and caches the reply under a key built
 * from those same ids. The request body wraps each id in an account identification next to the PFM
 * flag. The cacheManager, router and dataSource come from ApiFacade. clearEasyBalances drops the
 * cached entries this search creates.
 */
package fr.lantabex.pulsar.comm.bapi.services.account

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.account.AccountIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.searchaccounteasybalance.AugmentedEasyBalanceBapi
import fr.lantabex.pulsar.comm.bapi.model.searchaccounteasybalance.SearchAccountEasyBalanceBapi
import fr.lantabex.pulsar.comm.bapi.model.searchaccounteasybalance.SearchAccountEasyBalanceCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractRoutes
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class OfflineAccountApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {
    /**
     * Matches on the key type alone, so the entries for every account id list are removed in one
     * pass, not just one list.
     */
    fun clearEasyBalances() {
        cacheManager.invalidateCache { it is EasyBalanceListResourceKey }
    }

    fun getAugmentedEasyBalance(accountIds: List<IdBapi>, pfmIndicator: Boolean): Single<AugmentedEasyBalanceBapi> {
        // Ids keep their input order, the third argument is always an empty list, and an empty
        // accountIds gives an empty identification list.
        val searchBody = SearchAccountEasyBalanceBapi(
            SearchAccountEasyBalanceCharacteristicsBapi(pfmIndicator, accountIds.map { AccountIdentificationBapi(it) }, emptyList())
        )
        // The call uses the contract search route, and both trailing arguments are empty. The
        // cache key is built from the caller's accountIds, not from the body.
        return dataSource.postResource(
            router.resolve(ContractRoutes.SEARCH),
            object : TypeReference<AugmentedEasyBalanceBapi>() {},
            searchBody,
            emptyList(),
            emptyList()
        )
            .andCache(EasyBalanceListResourceKey(accountIds))
    }
}
