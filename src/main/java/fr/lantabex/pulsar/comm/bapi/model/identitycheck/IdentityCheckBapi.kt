/*
 * Pairs an identity check's characteristics with an interaction response, both read from the JSON
 * keys named in the annotations.
 */
package fr.lantabex.pulsar.comm.bapi.model.identitycheck

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Either part may be null, which is also each parameter's default.
 */
data class IdentityCheckBapi @JsonCreator constructor(@JsonProperty("characteristics") val characteristics: CharacteristicsIdentityCheckBapi? = null,
                               @JsonProperty("response") val response: InteractionResponseBapi? = null) : HalSingleResource()
