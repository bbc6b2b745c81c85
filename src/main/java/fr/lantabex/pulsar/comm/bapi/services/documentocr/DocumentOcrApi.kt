/*
 * Exposes the document OCR backend as three reactive calls. Each call resolves a DocumentOcrRoutes
 * key through the router and hands the request to the data source. Two of them post caller
 * characteristics wrapped in request bodies, and one reads a request by its id. None of these
 * calls reads or clears the cache inherited from ApiFacade.
 */
package fr.lantabex.pulsar.comm.bapi.services.documentocr

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload.DocumentOcrRequestResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload.PrepareUploadBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload.PrepareUploadCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload.PrepareUploadResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload.ValidateUploadBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload.ValidateUploadCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload.ValidateUploadResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class DocumentOcrApi internal constructor(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
): ApiFacade<HalResource>(
    cacheManager,
    router,
    dataSource
) {
    /**
     * Posts the characteristics wrapped in PrepareUploadBapi to the route that takes no id, and
     * leaves both trailing list arguments empty.
     */
    fun prepareUpload(characteristics: PrepareUploadCharacteristicsBapi): Single<PrepareUploadResponseBapi> {
        return dataSource.postResource(
            router.resolve(DocumentOcrRoutes.PREPARE_UPLOAD),
            object : TypeReference<PrepareUploadResponseBapi>() {},
            PrepareUploadBapi(characteristics),
            emptyList(),
            emptyList()
        )
    }

    /**
     * The request id is passed to the resolver together with VALIDATE_UPLOAD, whose path template
     * holds a %s for it; the body wraps the characteristics in ValidateUploadBapi.
     */
    fun validateUpload(requestId: String, characteristics: ValidateUploadCharacteristicsBapi): Single<ValidateUploadResponseBapi> {
        return dataSource.postResource(
            router.resolve(DocumentOcrRoutes.VALIDATE_UPLOAD, requestId),
            object : TypeReference<ValidateUploadResponseBapi>() {},
            ValidateUploadBapi(characteristics),
            emptyList(),
            emptyList()
        )
    }

    /**
     * Reads the OCR request for requestId with no query parameters and returns the data source's
     * Single as it is, without caching.
     */
    fun analyseUpload(requestId: String): Single<DocumentOcrRequestResponseBapi> {
        val routes = DocumentOcrRoutes.ANALYSE_UPLOAD
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(routes, requestId),
            object : TypeReference<DocumentOcrRequestResponseBapi>() {},
            params,
            emptyList()
        )
        // The message is written when the method runs, before the returned Single emits, and it
        // names the route key rather than the resolved path.
        Timber.d("Get resource for uri $routes with params $params. Return type is ${object : TypeReference<DocumentOcrRequestResponseBapi>() {}.type}")
        return single
    }
}
