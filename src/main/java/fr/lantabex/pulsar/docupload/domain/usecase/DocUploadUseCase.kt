/*
 * Turns the repository's service payloads into domain info objects for the upload flow. Each
 * method passes its arguments to the repository unchanged and maps the emitted payload. Nullable
 * nested characteristics are flattened with defaults. Repository errors skip the map and reach
 * subscribers as they are.
 */
package fr.lantabex.pulsar.docupload.domain.usecase

import fr.lantabex.pulsar.docupload.domain.model.AnalyseUploadInfo
import fr.lantabex.pulsar.docupload.domain.model.DocumentOcrRequestIdentifier
import fr.lantabex.pulsar.docupload.domain.model.EdeCollectInfo
import fr.lantabex.pulsar.docupload.domain.model.FileUploadInfo
import fr.lantabex.pulsar.docupload.domain.model.PrepareUploadInfo
import fr.lantabex.pulsar.docupload.domain.model.ValidateUploadInfo
import fr.lantabex.pulsar.docupload.domain.repository.DocUploadRepository
import fr.lantabex.pulsar.docupload.ui.documenttype.DocumentType
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.MediaType

internal class DocUploadUseCase(docUploadRepository: DocUploadRepository) {

    private val repository = docUploadRepository

    fun analyseUpload(requestId: String): Single<AnalyseUploadInfo> {
        return repository.analyseUpload(requestId).map { AnalyseUploadInfo(it) }
    }

    fun edeCollect(uploadLink: String, file: File, mediaType: MediaType): Single<EdeCollectInfo> {
        return repository.edeCollect(uploadLink, file, mediaType)
                .map { EdeCollectInfo(it) }
    }

    fun prepareUpload(
            document: DocumentType?,
            filesToUpload: List<FileUploadInfo>
    ): Single<PrepareUploadInfo> {
        // In this method entityCode stays nullable and only id defaults to "". validateUpload
        // below defaults both.
        return repository.prepareUpload(document, filesToUpload).map { pOut ->
            val pDocumentOcrRequestId = DocumentOcrRequestIdentifier(
                    pOut.characteristics?.documentOcrRequestId?.entityCode,
                    pOut.characteristics?.documentOcrRequestId?.id ?: ""
            )
            // Items with no uploadLink or href are dropped, so the list can be shorter than
            // filesToUpload. For example, three files where the second has no href give two URLs.
            // Positions then no longer match the files that were sent.
            val pListFileUrl: List<String> =
                    pOut.characteristics?.files?.let { pList ->
                        pList.mapNotNull { it.uploadLink?.href }
                    } ?: listOf()
            // The two middle fields are always null when built here.
            PrepareUploadInfo(pDocumentOcrRequestId, null, null, pListFileUrl)
        }
    }

    fun validateUpload(
            requestIdentifier: DocumentOcrRequestIdentifier,
            downloads: List<String>
    ): Single<ValidateUploadInfo> {
        // If characteristics or analysisInformation is missing, the times, status code and refusal
        // label all become null. The identifier then falls back to empty strings.
        return repository.validateUpload(requestIdentifier, downloads).map { out ->
            val estimatedRadTime = out.characteristics?.analysisInformation?.estimatedRadTime
            val estimatedLadTime = out.characteristics?.analysisInformation?.estimatedLadTime
            val code = out.characteristics?.analysisInformation?.status?.code
            val label = out.characteristics?.analysisInformation?.refusalReasonLabel
            val pDocumentOcrRequestId = DocumentOcrRequestIdentifier(
                    out.characteristics?.documentOcrRequestId?.entityCode ?: "",
                    out.characteristics?.documentOcrRequestId?.id ?: ""
            )
            ValidateUploadInfo(estimatedRadTime, estimatedLadTime, code, label, pDocumentOcrRequestId)
        }
    }
}
