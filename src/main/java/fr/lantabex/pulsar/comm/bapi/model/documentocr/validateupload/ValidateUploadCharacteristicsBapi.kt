/*
 * Groups what describes a validated upload: the list of uploaded files, the analysis information
 * and the document OCR request identifier.
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * The file list itself may be null, not just empty.
 */
data class ValidateUploadCharacteristicsBapi(
    @JsonProperty("files")
    val files: List<ValidateUploadFileItemBapi>? = null,
    @JsonProperty("analysisInformation")
    val analysisInformation: ValidateUploadAnalysisInformationBapi? = null,
    @JsonProperty("documentOcrRequestId")
    val documentOcrRequestId: IdentifierBapi? = null
)
