/*
 * Reads transactions from the remote API, either one transaction by id or a set of transactions
 * for a contract. Each method resolves a route, requests a typed resource from the data source
 * with its parameters and no extra headers, logs the request, then wraps the Single with andCache
 * under a key object. The caller sets pageSize and may add a recoveryKey to the contract search.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.transaction.TransactionResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction.ReadTransactionsByTransactionIdV1ResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction.TransactionsSearchByContractV1ResponseMyApi
import fr.lantabex.pulsar.sdkcenet.configuration.MyTransactionRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class MyTransactionApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MyApiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * The transaction id is handed to the resolver with the route, so no query parameters are
     * sent; a MyTransactionItem built from the same id is the cache key.
     */
    fun getTransaction(transactionId: String): Single<ReadTransactionsByTransactionIdV1ResponseMyApi> {
        val route = MyTransactionRoutes.TRANSACTION
        val params = listOf<Pair<String, String>>()
        val fatOpenBankingClientHeaders = listOf<Pair<String, String>>()
        val uri = router.resolve(route, transactionId)
        val getResourceObservable = dataSource.getResource(
            uri,
            object : TypeReference<ReadTransactionsByTransactionIdV1ResponseMyApi>() {},
            params,
            fatOpenBankingClientHeaders
        )

        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<ReadTransactionsByTransactionIdV1ResponseMyApi>() {}.type}")

        return getResourceObservable.andCache(MyTransactionItem(transactionId))
    }

    /**
     * recoveryKey has a default but comes before pageSize, so a caller leaving it out must pass
     * pageSize by name.
     */
    fun getTransactionsForAccount(contractId: String,
                                  recoveryKey: String? = null,
                                  pageSize: Int
    ): Single<TransactionsSearchByContractV1ResponseMyApi> {
        // listOfNotNull drops the recovery pair when recoveryKey is null: ("C1", null, 20) yields
        // only the contractId and pageSize pairs, while ("C1", "K", 20) adds (recoveryKey, "K") as
        // a third; pageSize is sent as its decimal string.
        val params = listOfNotNull(
            CONTRACT_ID to contractId,
            PAGE_SIZE to pageSize.toString(),
            recoveryKey?.let { RECOVERY_KEY to it }
        )
        val route = MyTransactionRoutes.TRANSACTIONS_SEARCH_BY_CONTRACT
        val fatOpenBankingClientHeaders = listOf<Pair<String, String>>()
        val uri = router.resolve(route)
        val getResourceObservable = dataSource.getResource(
            uri,
            object : TypeReference<TransactionsSearchByContractV1ResponseMyApi>() {},
            params,
            fatOpenBankingClientHeaders
        )

        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<TransactionsSearchByContractV1ResponseMyApi>() {}.type}")

        // The cache key is built from contractId and recoveryKey; pageSize is not passed into it.
        return getResourceObservable.andCache(TransactionResourceKey(contractId, recoveryKey))
    }


    companion object {
        /**
         * Public names for the query pairs built in getTransactionsForAccount.
         */
        const val CONTRACT_ID = "contractId"
        const val RECOVERY_KEY = "recoveryKey"
        const val PAGE_SIZE = "pageSize"
    }
}
