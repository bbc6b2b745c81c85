/*
 * Carries, as JSON, the identifier of the document request behind a digital folder.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Identification object of digital folder
 */
data class DigitalFolderIdentificationBapi
/**
 * An absent JSON field leaves documentRequestId null.
 */
@JsonCreator constructor(

        @JsonProperty("documentRequestId")
        val documentRequestId: IdBapi? = null
)
