package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Temporary profile eligibility interaction resource
 */
data class TemporaryProfileEligibilityInteractionBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: TemporaryProfileEligibilityBapi? = null
) : HalInteractionResource()
