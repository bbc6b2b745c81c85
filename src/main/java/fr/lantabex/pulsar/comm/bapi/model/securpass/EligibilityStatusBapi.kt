/*
 * Carries one eligibility verdict read from JSON: its type, a yes/no indicator and the reasons
 * behind it.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defaults cover only Kotlin callers that omit arguments, and all fields stay nullable.
 */
data class EligibilityStatusBapi @JsonCreator constructor(
    @JsonProperty("eligibilityType") val eligibilityType: EligibilityTypeBapi? = null,
    @JsonProperty("eligibilityIndicator") val eligibilityIndicator: Boolean? = false,
    @JsonProperty("reasonTypes") val reasonTypes: List<ReasonTypeBapi>? = emptyList()
)
