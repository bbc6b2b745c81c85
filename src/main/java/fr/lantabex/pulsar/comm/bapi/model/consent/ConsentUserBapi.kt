/*
 * Jackson binds two optional IdBapi identifiers from JSON; unlike the notice models, this class
 * extends no HAL resource class.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class ConsentUserBapi @JsonCreator constructor(
    @JsonProperty("userId")
    val userId: IdBapi?,
    @JsonProperty("userAgentId")
    val userAgentId: IdBapi?
)
