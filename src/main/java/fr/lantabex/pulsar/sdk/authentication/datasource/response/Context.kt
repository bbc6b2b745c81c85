/*
 * Holds five optional strings that Jackson reads from JSON keys of the same names; a key missing
 * from the input leaves its field null.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class Context @JsonCreator constructor(
    @JsonProperty("xtsd") val xtsd: String? = null,
    @JsonProperty("scope") val scope: String? = null,
    @JsonProperty("xtn2") val xtn2: String? = null,
    @JsonProperty("xtnv") val xtnv: String? = null,
    @JsonProperty("xtsite") val xtsite: String? = null
)
