/*
 * Carries, as JSON, the digital folder identifier that a search request targets.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Identification of the search request
 */
data class DigitalFolderSearchIdentificationBapi
/**
 * digitalFolderId stays null when the JSON omits it.
 */
@JsonCreator constructor(

        @JsonProperty("digitalFolderId")
        val digitalFolderId: IdBapi? = null
)
