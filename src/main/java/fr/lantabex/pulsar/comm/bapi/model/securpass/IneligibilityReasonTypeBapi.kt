/*
 * Describes one ineligibility reason as a code with short and full labels, all nullable,
 * defaulting to null and mapped by JSON name.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IneligibilityReasonTypeBapi @JsonCreator constructor(
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("shortLabel") val shortLabel: String? = null,
    @JsonProperty("label") val label: String? = null
)
