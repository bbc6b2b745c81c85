/*
 * Wraps a list of digital folder item objects; an absent key leaves the list null, while an empty
 * JSON array gives an empty list.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ForCollectBapi @JsonCreator constructor(
    @JsonProperty("digitalFolderItems")
    @get:JsonProperty("digitalFolderItems")
    val digitalFolderItems: List<DigitalFolderItemsBapi>? = null
)
