/*
 * Jackson data model describing a user feature by an assigned object code string and two
 * ShortTypologyBapi values, one for feature type and one for topic type.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * All three fields default to null, so JSON lacking any of them still deserializes, and
 * featureType and topicType stay separate keys.
 */
data class UserFeatureIdentityBapi @JsonCreator constructor(
    @JsonProperty("assignedObjectCode")
    @get:JsonProperty("assignedObjectCode")
    val assignedObjectCode: String? = null,
    @JsonProperty("featureType")
    @get:JsonProperty("featureType")
    val featureType: ShortTypologyBapi? = null,
    @JsonProperty("topicType")
    @get:JsonProperty("topicType")
    val topicType: ShortTypologyBapi? = null
)
