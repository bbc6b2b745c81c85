/*
 * Maps the label and status typology that identify a digital folder search request in JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Identity of the search request
 */
data class DigitalFolderSearchIdentityBapi
/**
 * Both fields default to null, so either may be missing from the JSON.
 */
@JsonCreator constructor(

        @JsonProperty("label")
        val label: String? = null,

        @JsonProperty("status")
        val status: ShortTypologyBapi? = null
)
