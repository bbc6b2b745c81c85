/*
 * Combines enrolment eligibility with enrolment information, both nullable and mapped to JSON by
 * name. The information field is a var, so it can be replaced after construction while eligibility
 * stays fixed.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassCheckStatusBapi @JsonCreator constructor(
    @JsonProperty("enrolmentEligibility")
    @get:JsonProperty("enrolmentEligibility")
    val enrolmentEligibility: EnrolmentEligibilityBapi? = null,
    @JsonProperty("enrolmentInformation")
    @get:JsonProperty("enrolmentInformation")
    var enrolmentInformation: EnrolmentInformationBapi? = null
)
