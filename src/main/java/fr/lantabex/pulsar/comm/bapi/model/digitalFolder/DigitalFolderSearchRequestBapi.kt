/*
 * Bundles a search request's identification and identity parts into one JSON object, each mapped
 * by its own class.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Search request
 */
data class DigitalFolderSearchRequestBapi
/**
 * Either part may be null when the JSON leaves it out.
 */
@JsonCreator constructor(

        @JsonProperty("identification")
        val identification: DigitalFolderSearchIdentificationBapi? = null,

        @JsonProperty("identity")
        val identity: DigitalFolderSearchIdentityBapi? = null
)
