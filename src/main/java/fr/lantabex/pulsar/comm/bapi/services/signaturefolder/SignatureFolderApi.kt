/*
 * Wraps three signature-folder service calls: an availability check and a download preparation,
 * both posted with default request bodies, and a document listing fetched by GET. Each method
 * resolves its route key with the given ids in order and then calls the shared data source. Only
 * the document listing is wrapped with andCache.
 */
package fr.lantabex.pulsar.comm.bapi.services.signaturefolder

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.signaturefolder.CheckAvailabilitySmallMonitorBapi
import fr.lantabex.pulsar.comm.bapi.model.signaturefolder.DocumentsResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.signaturefolder.PrepareDownloadSignatureFolderBapi
import fr.lantabex.pulsar.comm.bapi.model.signaturefolder.PrepareDownloadSignatureFolderResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderRoutes.CHECK_OFFERS
import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderRoutes.PREPARE_DOWNLOAD
import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderRoutes.SIGNATURE_FOLDERS
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class SignatureFolderApi(
        cacheManager: CacheManager,
        router: RouteResolver,
        bapiDataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, bapiDataSource) {

    /**
     * The id fills the single slot of the SIGNATURE_FOLDERS path, and a default
     * CheckAvailabilitySmallMonitorBapi is posted as the body; the reply is not cached.
     */
    fun getAvailabilitySmallMonitor(signatureFolderId: String): Single<CheckAvailabilitySmallMonitorBapi> {
        return dataSource.postResource(
                uri = router.resolve(SIGNATURE_FOLDERS, signatureFolderId),
                resourceType = object : TypeReference<CheckAvailabilitySmallMonitorBapi>() {},
                data = CheckAvailabilitySmallMonitorBapi(),
                emptyList(),
                emptyList()
        )
    }

    /**
     * The request Single is built before the debug log, which prints the route key name, the empty
     * parameter list and the generic return type. The cache key is built from acknowledgementId,
     * so two calls with the same id share an entry through data-class equality.
     */
    fun getCheckOffers(acknowledgementId: String): Single<DocumentsResponseBapi> {
        val params = emptyList<Nothing>()
        val single = dataSource.getResource(
                uri = router.resolve(CHECK_OFFERS, acknowledgementId),
                resourceType = object : TypeReference<DocumentsResponseBapi>() {},
                params,
                emptyList()
        )
        Timber.d("Get resource for uri $CHECK_OFFERS with params $params. Return type is " +
                object : TypeReference<DocumentsResponseBapi>() {}.type)
        return single.andCache(SignatureFolderCheckOffers(acknowledgementId))
    }

    fun prepareDownload(acknowledgementId: String, documentId: String): Single<PrepareDownloadSignatureFolderResponseBapi> {
        // Argument order matters: acknowledgementId fills the first %s of PREPARE_DOWNLOAD and
        // documentId the second, so swapping them targets another path.
        return dataSource.postResource(
                uri = router.resolve(PREPARE_DOWNLOAD, acknowledgementId, documentId),
                resourceType = object : TypeReference<PrepareDownloadSignatureFolderResponseBapi>() {},
                data = PrepareDownloadSignatureFolderBapi(),
                emptyList(),
                emptyList()
        )
    }
}
