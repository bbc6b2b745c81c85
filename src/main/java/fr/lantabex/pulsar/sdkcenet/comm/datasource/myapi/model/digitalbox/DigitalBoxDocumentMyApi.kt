package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model class that represents a digital box document in MY API.
 */
data class DigitalBoxDocumentMyApi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: DigitalBoxDocumentIdentificationMyApi? = null,
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: DigitalBoxCharacteristicsMyApi? = null
)
