/*
 * Holds a home loan folder identifier as a Jackson-mapped value, read and written under the JSON
 * key homeLoanFolderId.
 */
package fr.lantabex.pulsar.comm.bapi.model.homeloan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * The identifier is nullable and defaults to null, so the object can exist without one.
 */
data class AcknowledgeHomeLoanFolderBapi @JsonCreator constructor(
    @param:JsonProperty("homeLoanFolderId")
    @get:JsonProperty("homeLoanFolderId")
    val homeLoanFolderId: IdBapi? = null
)
