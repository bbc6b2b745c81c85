/*
 * Calls the PFM history-download endpoints through the ApiFacade base. Each call first turns a
 * route key into a URI with the router, then hands it to the BAPI data source. Reading the last
 * download history is a GET whose Single is passed through andCache under one fixed key. Preparing
 * a download wraps the caller's characteristics in a request body and posts it, and that result is
 * returned without andCache.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactionpfm

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.historydownload.LastHistoryDownloadViewsBapi
import fr.lantabex.pulsar.comm.bapi.model.historydownload.PrepareHistoryDownloadBapi
import fr.lantabex.pulsar.comm.bapi.model.historydownload.PrepareHistoryDownloadCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.historydownload.PrepareHistoryDownloadResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class TransactionPfmApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Récupérer les détails d'un historique d'export PFM
     * @return [Single]<[LastHistoryDownloadViewsBapi]>
     */
    fun getLastDownloadHistory(): Single<LastHistoryDownloadViewsBapi> {
        // The user is named by the literal value currentUser, so callers pass no user id.
        val params = listOf("userId" to "currentUser")
        val single =
            dataSource.getResource<LastHistoryDownloadViewsBapi>(
                router.resolve(TransactionPfmRoutes.TRANSACTION_PFM_LAST_DOWNLOAD_HISTORY_VIEWS),
                object :
                    TypeReference<LastHistoryDownloadViewsBapi>() {},
                params,
                emptyList()
            )
        // This logs the route key rather than the resolved URI. It runs when the method is called,
        // not when the returned Single is subscribed.
        Timber.d(
            "Get resource for uri %s with params %s. Return type is %s",
            TransactionPfmRoutes.TRANSACTION_PFM_LAST_DOWNLOAD_HISTORY_VIEWS, params,
            object :
                TypeReference<LastHistoryDownloadViewsBapi>() {}.type
        )
        // Every call uses the same DOWNLOAD_HISTORY key, so this resource has a single cache key
        // whatever the request.
        return single.andCache(TransactionPfmResourceKey.DOWNLOAD_HISTORY)
    }

    /**
     * Demander une prépation mass download
     * @param downloadHistoryBapi characteristics d'un export PFM
     * @return [Single]<[PrepareHistoryDownloadResponseBapi]>
     */
    fun prepareHistoryDownload(downloadHistoryBapi: PrepareHistoryDownloadCharacteristicsBapi): Single<PrepareHistoryDownloadResponseBapi> {
        // The characteristics are not posted as they are: the PrepareHistoryDownloadBapi wrapper
        // is the object sent as the body.
        val guc =
            PrepareHistoryDownloadBapi(downloadHistoryBapi)
        return dataSource.postResource(
            router.resolve(TransactionPfmRoutes.TRANSACTION_PFM_PREPARE_DOWNLOAD_HISTORY),
            object :
                TypeReference<PrepareHistoryDownloadResponseBapi>() {},
            guc,
            emptyList(),
            emptyList()
        )
    }

}
