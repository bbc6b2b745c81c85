package fr.lantabex.pulsar.comm.bapi.services.transaction

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionPrepareDownloadBapi
import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionPrepareDownloadCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionPrepareDownloadResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionsSearchByCardBapi
import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionsSearchByContractBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * API for communicating with transactions service.
 */
internal class TransactionApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    companion object

    /**
     * Find transactions for a given contractID.
     *
     * @param contractId The contract ID.
     * @param recoveryKey Key to fetch next page of transactions if it exists. Use null for the very first call.
     * @param pageSize Size of the page to fetch.
     *
     * @return Transactions wrapped in a Single Observable.
     */
    fun getTransactionsForAccount(contractId: String, recoveryKey: String?, pageSize: Int): Single<TransactionsSearchByContractBapi> {
        // listOfNotNull drops the recoveryKey pair when it is null, so the first page sends only
        // contractId and pageSize. Example: contractId "A", recoveryKey null, pageSize 20 gives
        // [contractId=A, pageSize=20].
        val params = listOfNotNull(
            "contractId" to contractId,
            "pageSize" to pageSize.toString(),
            recoveryKey?.let { "recoveryKey" to it }
        )

        // The .also log runs when the Single is built, before any request is made. Each page gets
        // its own cache entry because recoveryKey is part of the key.
        return (dataSource.getResource(
                router.resolve(TransactionRoutes.SEARCH_BYCONTRACT),
                object : TypeReference<TransactionsSearchByContractBapi>() {},
                params
            ).also { Timber.d("Get resource for uri ${TransactionRoutes.SEARCH_BYCONTRACT} with params $params. Return type is ${object : TypeReference<TransactionsSearchByContractBapi>() {}.type}") }).andCache(TransactionResourceKey(contractId, recoveryKey))
    }

    /**
     * Find transactions for a given cardID.
     *
     * @param cardId The card ID.
     * @param incurPeriod The outstanding amount period.
     * @param recoveryKey Key to fetch next page of transactions if it exists. Use null for the very first call.
     * @param pageSize Size of the page to fetch.
     *
     * @return Transactions wrapped in a Single Observable.
     */
    fun getTransactionsForCard(cardId: String, incurPeriod: String, recoveryKey: String?, pageSize: Int): Single<TransactionsSearchByCardBapi> {
        // As with the contract search, a null recoveryKey is left out. incurPeriod is sent under
        // the name outstandingAmountPeriod.
        val params = listOfNotNull(
            "cardId" to cardId,
            "outstandingAmountPeriod" to incurPeriod,
            "pageSize" to pageSize.toString(),
            recoveryKey?.let { "recoveryKey" to it }
        )

        // The cache key combines cardId, incurPeriod and recoveryKey, so different periods and
        // pages are stored apart.
        return (dataSource.getResource(
                router.resolve(TransactionRoutes.SEARCH_BYCARD),
                object : TypeReference<TransactionsSearchByCardBapi>() {},
                params
            ).also { Timber.d("Get resource for uri ${TransactionRoutes.SEARCH_BYCARD} with params $params. Return type is ${object : TypeReference<TransactionsSearchByCardBapi>() {}.type}") }).andCache(TransactionCardResourceKey(cardId, incurPeriod, recoveryKey))
    }

    /**
     * Prepare the download of the transactions for the given PFM id. The result is not cached.
     */
    fun prepareTransactionDownload(entityCode: String, pfmId: String, isPro: Boolean): Single<TransactionPrepareDownloadResponseBapi> {
        // pfmId is used twice: as idpId in the body and as the route argument. isPro picks the
        // typology code.
        val transactionPrepareDownloadBapi = TransactionPrepareDownloadBapi(
            characteristics = TransactionPrepareDownloadCharacteristicsBapi(
                transactionPfmId = IdBapi(
                    entityCode = entityCode,
                    id = pfmId
                ),
                relationContext = ShortTypologyBapi(
                    code = AccountRelationContext.getCode(isPro)
                )
            )
        )

        // Returned without andCache, so no cache entry is stored for this call.
        return dataSource.postResource(
            router.resolve(TransactionRoutes.DOWNLOAD, pfmId),
            object : TypeReference<TransactionPrepareDownloadResponseBapi>() {},
            transactionPrepareDownloadBapi
        )
    }
}
