/*
 * Carries a typology entry as a code, a short label and a label, bound to JSON by Jackson under
 * the same names.
 */
package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Kotlin callers that omit an argument get an empty string, while the nullable types still accept
 * an explicit null.
 */
data class LongTypologyBapi @JsonCreator constructor (
    @get:JsonProperty("code")
    @param:JsonProperty("code")
    val code: String? = "",
    @get:JsonProperty("shortLabel")
    @param:JsonProperty("shortLabel")
    val shortLabel: String? = "",
    @get:JsonProperty("label")
    @param:JsonProperty("label")
    val label: String? = "")
