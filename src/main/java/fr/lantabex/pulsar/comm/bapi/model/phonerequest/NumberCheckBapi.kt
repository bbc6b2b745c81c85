/*
 * Pairs a number check's characteristics with an interaction response, forming the JSON node that
 * NumberCheckGlobalBapi wraps under its numberCheck key.
 */
package fr.lantabex.pulsar.comm.bapi.model.phonerequest

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Both parts default to null, so either one may be absent.
 */
data class NumberCheckBapi @JsonCreator constructor(
        @JsonProperty("characteristics")
        @get:JsonProperty("characteristics")
        val characteristics: CharacteristicsNumberCheckBapi? = null,

        @JsonProperty("response")
        @get:JsonProperty("response")
        val response: InteractionResponseBapi? = null
) : HalSingleResource()
