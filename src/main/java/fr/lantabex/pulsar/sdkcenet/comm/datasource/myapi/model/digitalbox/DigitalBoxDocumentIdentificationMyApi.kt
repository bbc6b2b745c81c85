package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Model class that represents the identification of a digital box document in MY API.
 */
data class DigitalBoxDocumentIdentificationMyApi @JsonCreator constructor(
    @JsonProperty("documentId")
    @get:JsonProperty("documentId")
    val documentId: IdBapi? = null
)
