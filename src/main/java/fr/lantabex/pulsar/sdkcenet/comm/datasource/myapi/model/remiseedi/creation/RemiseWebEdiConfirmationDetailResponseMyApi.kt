/*
 * Reads and writes the "dateHeureTransmission" key as transmissionDate, kept as a raw String with
 * no date parsing.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RemiseWebEdiConfirmationDetailResponseMyApi @JsonCreator constructor(
    @param:JsonProperty("dateHeureTransmission")
    @get:JsonProperty("dateHeureTransmission")
    val transmissionDate: String? = null
)
