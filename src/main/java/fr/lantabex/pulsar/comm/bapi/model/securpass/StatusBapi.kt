/*
 * Pairs a status code and a label under the JSON keys code and label.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When the arguments are left out in Kotlin code, they default to empty strings, not null.
 */
data class StatusBapi @JsonCreator constructor(
    @JsonProperty("code") @get:JsonProperty("code") val code: String? = "",
    @JsonProperty("label") @get:JsonProperty("label") val label: String? = ""
)
