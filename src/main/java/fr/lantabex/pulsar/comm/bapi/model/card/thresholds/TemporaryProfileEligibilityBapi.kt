package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Temporary profile eligibility caracteristics
 */
data class TemporaryProfileEligibilityBapi @JsonCreator constructor(
    @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null,
    @JsonProperty("allowedChanges") @get:JsonProperty("allowedChanges") val allowedChanges: Int? = null,
    @JsonProperty("remainingChanges") @get:JsonProperty("remainingChanges") val remainingChanges: Int? = null,
    @JsonProperty("previousChanges") @get:JsonProperty("previousChanges") val previousChanges: Int? = null,
    @JsonProperty("eligibilityIndicator") @get:JsonProperty("eligibilityIndicator") val eligibilityIndicator: Boolean? = null,
    @JsonProperty("ineligibilityReason") @get:JsonProperty("ineligibilityReason") val ineligibilityReason: ShortTypologyBapi? = null,
    @JsonProperty("tempLimitProfile") @get:JsonProperty("tempLimitProfile") val tempLimitProfile: List<LimitProfileItemBapi>? = null
) : HalSingleResource()
