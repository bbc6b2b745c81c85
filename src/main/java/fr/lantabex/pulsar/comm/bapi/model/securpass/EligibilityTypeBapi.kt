/*
 * Describes an eligibility type as a code and a readable label, both defaulting to empty strings.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EligibilityTypeBapi @JsonCreator constructor(
    @JsonProperty("code") val code: String? = "",
    @JsonProperty("label") val label: String? = ""
)
