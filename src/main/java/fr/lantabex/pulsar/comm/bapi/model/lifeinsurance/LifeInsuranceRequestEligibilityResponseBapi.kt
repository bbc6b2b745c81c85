/*
 * Jackson-mapped response that carries one eligibility value and extends HalResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.lifeinsurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * eligibility stays null when the JSON has no eligibility key, because the constructor default
 * applies.
 */
data class LifeInsuranceRequestEligibilityResponseBapi @JsonCreator constructor(
    @JsonProperty("eligibility") @get:JsonProperty("eligibility") val eligibility: LifeInsuranceRequestEligibilityBapi? = null
) : HalResource()
