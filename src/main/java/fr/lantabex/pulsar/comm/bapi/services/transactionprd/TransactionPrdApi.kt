/*
 * Fetches transactions for one account with a GET on the search route. The result goes through
 * andCache under a TransactionResourceKey built from the account id and recovery key. The page
 * size is sent to the server but is not part of that key, so two calls that differ only in page
 * size use the same key. The log entry is written as soon as the method is called.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactionprd

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.transactionprd.TransactionPrdsSearchByAccountBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.transaction.TransactionResourceKey
import fr.lantabex.pulsar.comm.bapi.services.transactionprd.TransactionPrdRoutes.TRANSACTION_PRD_SEARCH_BY_ACCOUNT_PRD_ID
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class TransactionPrdApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    companion object

    fun getTransactions(
        accountPrdId: String,
        recoveryKey: String?,
        pageSize: Int
    ): Single<TransactionPrdsSearchByAccountBapi> {
        // listOfNotNull drops the recoveryKey pair when it is null. For example, accountPrdId A1
        // with pageSize 20 and no key gives [accountPrdId=A1, pageSize=20]; with a key, that pair
        // is added third.
        val params = listOfNotNull(
            "accountPrdId" to accountPrdId, "pageSize" to pageSize.toString(),
            recoveryKey?.let { "recoveryKey" to it }
        )
        val single =
            dataSource.getResource<TransactionPrdsSearchByAccountBapi>(
                router.resolve(TRANSACTION_PRD_SEARCH_BY_ACCOUNT_PRD_ID),
                object :
                    TypeReference<TransactionPrdsSearchByAccountBapi>() {},
                params,
                emptyList()
            )
        // This logs the route key and parameters when the Single is built, which is not proof that
        // a request was made.
        Timber.d(
            "Get resource for uri %s with params %s. Return type is %s",
            TRANSACTION_PRD_SEARCH_BY_ACCOUNT_PRD_ID, params,
            object :
                TypeReference<TransactionPrdsSearchByAccountBapi>() {}.type
        )
        // The key type comes from the transaction package. A null recoveryKey is passed through to
        // it unchanged.
        return single.andCache(
            TransactionResourceKey(
                accountPrdId, recoveryKey
            )
        )
    }
}
