/*
 * Holds a typology code and label, a two-field version of the typology without a short label,
 * bound to JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Omitted arguments default to empty strings, while the types still allow null.
 */
data class ShortTypologyBapi @JsonCreator constructor (
    @get:JsonProperty("code")
    @param:JsonProperty("code")
    val code: String? = "",
    @get:JsonProperty("label")
    @param:JsonProperty("label")
    val label: String? = "")
