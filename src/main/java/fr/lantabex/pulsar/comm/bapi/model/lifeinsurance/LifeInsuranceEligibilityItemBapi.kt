/*
 * Pairs an event type with a yes/no eligibility flag, and both are optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.lifeinsurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * indicator reads eligibilityIndicator. Because it is a Boolean?, it is null when the key is
 * absent, which is distinct from false.
 */
data class LifeInsuranceEligibilityItemBapi @JsonCreator constructor(
    @JsonProperty("eligibilityIndicator") @get:JsonProperty("eligibilityIndicator") val indicator: Boolean? = null,
    @JsonProperty("eventType") @get:JsonProperty("eventType") val eventType: ShortTypologyBapi? = null)
