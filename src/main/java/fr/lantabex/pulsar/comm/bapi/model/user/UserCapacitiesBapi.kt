/*
 * Wraps one user capacity as a HAL single resource for JSON exchange.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The JSON key "capacity" maps to userCapacity for both reading and writing, and a missing key
 * leaves it null.
 */
data class UserCapacitiesBapi @JsonCreator constructor(
        @JsonProperty("capacity") @get:JsonProperty("capacity") val userCapacity: UserCapacityBapi? = null
) : HalSingleResource()
