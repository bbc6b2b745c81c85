/*
 * Fetches account and loan synthesis views by id from the data source and parses each response
 * into its model type. Both methods take the same path: resolve the route with the id, request it
 * with no parameters, write a debug log line, then pass the Single through andCache. The cache key
 * is a view key built from that same id.
 */
package fr.lantabex.pulsar.comm.bapi.services.contractsynthesis

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.contractsynthesis.LoanSynthesisViewResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.contractsynthesis.ReadAccountSynthesisViewResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.AccountView
import fr.lantabex.pulsar.comm.meniga.cache.LoanView
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class ContractSynthesisApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Resolves ACCOUNT_SYNTHESIS_VIEW together with the id, since its path template holds one %s
     * slot for it.
     */
    fun getAccountSynthesisView(accountSynthesisViewId: String): Single<ReadAccountSynthesisViewResponseBapi> {
        val route = ContractSynthesisRoutes.ACCOUNT_SYNTHESIS_VIEW
        val params = emptyList<Nothing>()
        val single = dataSource.getResource(
            router.resolve(
                route,
                accountSynthesisViewId
            ),
            object : TypeReference<ReadAccountSynthesisViewResponseBapi>() {},
            params,
            emptyList()
        )
        // Logs the route key name and the empty params list, not the resolved path. The line is
        // written when the method is called.
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<ReadAccountSynthesisViewResponseBapi>() {}.type
        )
        return single.andCache(AccountView(accountSynthesisViewId))
    }

    fun getLoanSynthesisView(coreId: String): Single<LoanSynthesisViewResponseBapi> {
        val route = ContractSynthesisRoutes.LOAN_SYNTHESIS_VIEW
        val params = emptyList<Nothing>()
        val single = dataSource.getResource(
            router.resolve(
                route,
                coreId
            ),
            object : TypeReference<LoanSynthesisViewResponseBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<LoanSynthesisViewResponseBapi>() {}.type
        )
        // The cache key is LoanView built from coreId, so the loan view is stored under the same
        // id that went into the path.
        return single.andCache(LoanView(coreId))
    }

}
