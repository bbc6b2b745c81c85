package fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Answer of the upload analysis read.
 */
data class DocumentOcrRequestResponseBapi @JsonCreator constructor(
    @JsonProperty("documentOcrRequest") val documentOcrRequest: DocumentOcrRequestBapi? = null
) : HalResource()

/**
 * The result of the OCR analysis of an uploaded document.
 */
data class DocumentOcrRequestBapi @JsonCreator constructor(
    @JsonProperty("identification") val identification: DocumentOcrIdentificationBapi? = null,
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("status") val status: ShortTypologyBapi? = null,
    @JsonProperty("refusalReasonLabel") val refusalReasonLabel: String? = null,
    @JsonProperty("groupeDocumentTypeIndicator") val groupeDocumentTypeIndicator: ShortTypologyBapi? = null,
    @JsonProperty("documentType") val documentType: ShortTypologyBapi? = null,
    @JsonProperty("internalDocumentType") val internalDocumentType: ShortTypologyBapi? = null,
    @JsonProperty("attachedDocumentLink") val attachedDocumentLink: HrefBapi? = null,
    @JsonProperty("analysisDataValues") val analysisDataValues: List<AnalysisDataValueBapi>? = null,
    @JsonProperty("dataTables") val dataTables: List<DataTableBapi>? = null
)
