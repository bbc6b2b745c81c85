/*
 * Holds the characteristics sent or received in a prepare-upload exchange: three typology values,
 * the list of files to upload and an OCR request identifier.
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each property uses the same JSON name for reading and writing, because it is annotated on both
 * getter and constructor parameter, and defaults to null, so a partial JSON object still
 * deserializes.
 */
data class PrepareUploadCharacteristicsBapi(
        @get:JsonProperty("groupDocumentTypeIndicator") @param:JsonProperty("groupDocumentTypeIndicator") val groupDocumentTypeIndicator: ShortTypologyBapi? = null,
        @get:JsonProperty("documentType") @param:JsonProperty("documentType") val documentType: ShortTypologyBapi? = null,
        @get:JsonProperty("files") @param:JsonProperty("files") val files: List<PrepareUploadFileItemBapi>? = null,
        @get:JsonProperty("internalDocumentType") @param:JsonProperty("internalDocumentType") val internalDocumentType: ShortTypologyBapi? = null,
        @get:JsonProperty("documentOcrRequestId") @param:JsonProperty("documentOcrRequestId") val documentOcrRequestId: IdentifierBapi? = null
)
