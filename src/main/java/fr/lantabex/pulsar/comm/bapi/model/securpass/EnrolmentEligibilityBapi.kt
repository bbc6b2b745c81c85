/*
 * Wraps an enrolment's eligibility statuses, one EligibilityStatusBapi per element of the JSON
 * array.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EnrolmentEligibilityBapi @JsonCreator constructor(
    @JsonProperty("eligibilityStatus") val eligibilityStatus: List<EligibilityStatusBapi>? = emptyList()
)
