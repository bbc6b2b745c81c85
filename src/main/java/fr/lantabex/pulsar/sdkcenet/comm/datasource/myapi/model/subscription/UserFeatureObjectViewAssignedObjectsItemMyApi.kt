/*
 * Maps one assigned object, an id and a label, to and from JSON.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Both values are nullable, so an item with neither key still deserializes.
 */
data class UserFeatureObjectViewAssignedObjectsItemMyApi @JsonCreator constructor(

    @get:JsonProperty("id")
    @JsonProperty("id")
    val id: IdBapi? = null,

    @get:JsonProperty("label")
    @JsonProperty("label")
    val label: String? = null
)
