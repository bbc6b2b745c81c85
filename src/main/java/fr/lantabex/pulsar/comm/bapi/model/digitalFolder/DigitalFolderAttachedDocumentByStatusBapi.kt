/*
 * Jackson-mapped count of attached documents that share one status, with the status given as a
 * short typology.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Either field may be null; isValid looks only at the status code, never at the count.
 */
data class DigitalFolderAttachedDocumentByStatusBapi @JsonCreator constructor(

        @JsonProperty("attachedDocumentCount")
        val attachedDocumentCount: Int? = null,

        @JsonProperty("attachedDocumentStatus")
        val attachedDocumentStatus: ShortTypologyBapi? = null

)
