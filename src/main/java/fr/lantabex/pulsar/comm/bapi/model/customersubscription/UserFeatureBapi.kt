/*
 * Jackson data model pairing a user feature's identification with its identity, each optional and
 * serialized under its own key.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Annotating both parameter and getter keeps one JSON name for reading and writing, and absent
 * keys leave the field null.
 */
data class UserFeatureBapi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: UserFeatureIdentificationBapi? = null,
    @JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: UserFeatureIdentityBapi? = null
)
