/*
 * Jackson data model that wraps the identifier of a single user feature in one optional field.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * Annotations on parameter and getter keep the key userFeatureId the same when reading and
 * writing.
 */
data class UserFeatureIdentificationBapi @JsonCreator constructor(
    @JsonProperty("userFeatureId")
    @get:JsonProperty("userFeatureId")
    val userFeatureId: IdentifierBapi? = null
)
