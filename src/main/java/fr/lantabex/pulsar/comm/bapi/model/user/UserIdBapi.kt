/*
 * Wraps a person identifier under the JSON key "userId".
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When built in code without arguments, this non-null field gets a fresh PersonIdBapi.
 */
data class UserIdBapi @JsonCreator constructor(
    @JsonProperty("userId") @get:JsonProperty("userId") val userId: PersonIdBapi = PersonIdBapi()
)
