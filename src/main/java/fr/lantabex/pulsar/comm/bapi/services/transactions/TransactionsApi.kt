/*
 * Fetches paged transaction searches from the BAPI data source, either by contract or by card.
 * Each method picks a route and builds its query pairs. It then resolves the route to a URI
 * through the router and asks the data source for a typed Single. Finally it logs the request and
 * wraps the result with andCache, under a key built from the same arguments. The recovery key is
 * optional and is sent only when it is present.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactions

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionsSearchByCardBapi
import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionsSearchByContractBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

class TransactionsApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

  companion object

  fun getTransactionsForAccount(contractId: String, recoveryKey: String?, pageSize: Int): Single<TransactionsSearchByContractBapi> {
    val routes = TransactionsRoutes.SEARCH_BYCONTRACT
    // listOfNotNull drops the recoveryKey pair when it is null; for example contractId "C1",
    // pageSize 20 and no key give only contractId=C1 and pageSize=20.
    val params = listOfNotNull(
        "contractId" to contractId,
        "pageSize" to pageSize.toString(),
        recoveryKey?.let {
          "recoveryKey" to recoveryKey
        })
    val portalResult = dataSource
        .getResource(
            router.resolve(routes),
            object : TypeReference<TransactionsSearchByContractBapi>() {},
            params,
            emptyList()
        )
    // A fresh anonymous TypeReference is created here only so its generic type can be printed.
    Timber.d("Get resource for uri $routes with params $params. Return type is ${object : TypeReference<TransactionsSearchByContractBapi>() {}.type}")
    return portalResult.andCache(
        TransactionsResourceKey(contractId, recoveryKey)
    )
  }

  fun getTransactionsForCard(cardId: String, incurPeriod: String, recoveryKey: String?, pageSize: Int): Single<TransactionsSearchByCardBapi> {
    val routes = TransactionsRoutes.SEARCH_BYCARD
    // As above, the recoveryKey pair is left out when it is null, and pageSize is sent as text.
    val params = listOfNotNull(
        "cardId" to cardId,
        "outstandingAmountPeriod" to incurPeriod,
        "pageSize" to pageSize.toString(),
        recoveryKey?.let {
          "recoveryKey" to recoveryKey
        })
    val portalResult = dataSource
        .getResource(
            router.resolve(routes),
            object : TypeReference<TransactionsSearchByCardBapi>() {},
            params,
            emptyList()
        )
    Timber.d("Get resource for uri $routes with params $params. Return type is ${object : TypeReference<TransactionsSearchByCardBapi>() {}.type}")
    return portalResult.andCache(
        TransactionsCardResourceKey(cardId, incurPeriod, recoveryKey)
    )
  }

}
