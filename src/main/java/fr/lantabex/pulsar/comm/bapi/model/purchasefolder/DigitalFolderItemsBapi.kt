/*
 * Carries one digital folder identifier between JSON and Kotlin, with Jackson reading and writing
 * it under the same key.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A missing key leaves the identifier null rather than failing deserialization.
 */
data class DigitalFolderItemsBapi @JsonCreator constructor(
    @JsonProperty("digitalFolderId")
    @get:JsonProperty("digitalFolderId")
    val digitalFolderId: IdBapi? = null
) : HalSingleResource()
