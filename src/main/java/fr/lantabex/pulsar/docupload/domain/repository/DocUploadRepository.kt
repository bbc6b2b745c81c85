/*
 * Wraps the document OCR service and the EDE collect service in RxJava Singles for the upload
 * flow. prepareUpload sends the document type and the file names and hashes. edeCollect sends one
 * file to an upload link and returns a download link. validateUpload submits download links for a
 * request identifier, and analyseUpload fetches a request by its id. The class keeps no state
 * between calls except its two service references, so each method can be called on its own.
 */
package fr.lantabex.pulsar.docupload.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload.DocumentOcrRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload.PrepareUploadBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload.PrepareUploadCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload.PrepareUploadFileItemBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload.ValidateUploadBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload.ValidateUploadCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload.ValidateUploadFileItemBapi
import fr.lantabex.pulsar.comm.bapi.services.documentocr.DocumentOcrApi
import fr.lantabex.pulsar.comm.ede.services.EdeApi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.docupload.domain.model.DocumentOcrRequestIdentifier
import fr.lantabex.pulsar.docupload.domain.model.FileUploadInfo
import fr.lantabex.pulsar.docupload.ui.documenttype.DocumentType
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.MediaType

/**
 * Thin layer over the OCR and EDE services. Each OCR method emits only the payload field of the
 * response, passed through requireNonNullField, not the whole response.
 */
internal class DocUploadRepository(
        apiFacade: DocumentOcrApi,
        apiEdeFacade: EdeApi
) {

    private val documentOcrApi = apiFacade
    private val edeApi = apiEdeFacade

    fun analyseUpload(requestId: String): Single<DocumentOcrRequestBapi> =
            documentOcrApi.analyseUpload(requestId)
                    .map {
                        // The Single's element type is non-null, so the payload must come back
                        // non-null from requireNonNullField. Downstream mappers can therefore read
                        // it without null checks.
                        it.documentOcrRequest.requireNonNullField()
                    }

    // Emits the "download" link of the collected file, or an empty string when absent
    fun edeCollect(
            uploadLink: String,
            file: File,
            mediaType: MediaType
    ): Single<String> =
            edeApi.edeCollect(uploadLink, file, mediaType)
                    .map {
                        it.getLinkOrNull("download") ?: ""
                    }

    /**
     * The first typology is always code "0" with an empty label. The second carries the document's
     * code and label, and both are null when no document is given. Each file is sent with an empty
     * href. The use case later reads the upload links from the response's file items.
     */
    fun prepareUpload(
            document: DocumentType?,
            filesToUpload: List<FileUploadInfo>
    ): Single<PrepareUploadBapi> =
            documentOcrApi.prepareUpload(
                    PrepareUploadCharacteristicsBapi(
                            ShortTypologyBapi("0", ""),
                            ShortTypologyBapi(document?.code, document?.label),
                            filesToUpload.map { PrepareUploadFileItemBapi(it.name, it.hash, HrefBapi("")) }
                    )
            )
                    .map { it.prepareUpload.requireNonNullField() }

    /**
     * The request id is sent twice: once as the path argument and once inside the body identifier,
     * next to entityCode. Each download becomes one file item in the same order, so an empty list
     * sends no items.
     */
    fun validateUpload(
            requestIdentifier: DocumentOcrRequestIdentifier,
            downloads: List<String>
    ): Single<ValidateUploadBapi> =
            documentOcrApi.validateUpload(
                    requestIdentifier.id,
                    ValidateUploadCharacteristicsBapi(
                            downloads.map { download ->
                                ValidateUploadFileItemBapi(HrefBapi(download))
                            },
                            documentOcrRequestId = IdentifierBapi(requestIdentifier.entityCode, requestIdentifier.id)
                    )
            ).map {
                it.validateUpload.requireNonNullField()
            }

    companion object
}
