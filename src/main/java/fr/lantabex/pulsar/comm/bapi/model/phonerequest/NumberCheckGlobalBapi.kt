/*
 * Top-level JSON envelope for a number check, whose single numberCheck key holds a
 * NumberCheckBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.phonerequest

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Defaults to null when omitted.
 */
data class NumberCheckGlobalBapi @JsonCreator constructor(
        @JsonProperty("numberCheck")
        @get:JsonProperty("numberCheck")
        val numberCheck: NumberCheckBapi? = null
) : HalSingleResource()
