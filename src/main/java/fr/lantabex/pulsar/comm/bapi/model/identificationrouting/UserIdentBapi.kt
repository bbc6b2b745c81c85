/*
 * Pairs a user's identification characteristics with an interaction response, and both may be
 * null.
 */
package fr.lantabex.pulsar.comm.bapi.model.identificationrouting

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Extends HalResource, so instances carry whatever that base type adds alongside these two fields.
 */
data class UserIdentBapi(@JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CharacteristicsBapi? = null,
                         @JsonProperty("response") @get:JsonProperty("response")
                         val response: InteractionResponseBapi? = null) : HalResource()
