/*
 * Maps a user feature object view to and from JSON, nesting the identification block and a list of
 * assigned-object items beside topic and feature types and an assigned-object code.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * assignedObjects stays null, not empty, when its key is missing, so callers must handle both a
 * null and an empty list.
 */
data class UserFeatureObjectViewMyApi @JsonCreator constructor(

    @get:JsonProperty("identification")
    @JsonProperty("identification")
    val identification: UserFeatureObjectViewIdentificationMyApi? = null,

    @get:JsonProperty("assignedObjects")
    @JsonProperty("assignedObjects")
    val assignedObjects: List<UserFeatureObjectViewAssignedObjectsItemMyApi>? = null,

    @get:JsonProperty("topicType")
    @JsonProperty("topicType")
    val topicType: ShortTypologyBapi? = null,

    @get:JsonProperty("featureType")
    @JsonProperty("featureType")
    val featureType: ShortTypologyBapi? = null,

    @get:JsonProperty("assignedObjectCode")
    @JsonProperty("assignedObjectCode")
    val assignedObjectCode: String? = null
)
