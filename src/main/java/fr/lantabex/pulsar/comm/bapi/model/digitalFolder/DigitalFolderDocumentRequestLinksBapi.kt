/*
 * Groups the three link objects of a document request, each read from its own JSON key; a missing
 * key leaves that link null.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.HrefBapi

data class DigitalFolderDocumentRequestLinksBapi @JsonCreator constructor(
    @JsonProperty("attachedDocumentValidateUploadLink") val attachedDocumentValidateUploadLink: HrefBapi? = null,
    @JsonProperty("attachedDocumentsLink") val attachedDocumentsLink: HrefBapi? = null,
    @JsonProperty("attachedDocumentPrepareUploadLink") val attachedDocumentPrepareUploadLink: HrefBapi? = null
)
