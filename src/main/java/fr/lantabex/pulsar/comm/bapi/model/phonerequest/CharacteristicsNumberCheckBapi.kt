/*
 * Carries the four text characteristics of a number check, mapped to and from JSON by Jackson as a
 * HAL single resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.phonerequest

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Fields are nullable with an empty-string default, so callers must handle both null and empty
 * values.
 */
data class CharacteristicsNumberCheckBapi @JsonCreator constructor(
        @JsonProperty("phoneRequestId")
        @get:JsonProperty("phoneRequestId")
        val phoneRequestId: String? = "",

        @JsonProperty("status")
        @get:JsonProperty("status")
        val status: String? = "",

        @JsonProperty("url")
        @get:JsonProperty("url")
        val url: String? = "",

        @JsonProperty("operator")
        @get:JsonProperty("operator")
        val operator: String? = ""
) : HalSingleResource()
