/*
 * Holds a card's eligibility flag for a permanent limit profile update, alongside the profile's
 * code-and-limits items.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each field is nullable, so a key missing from the JSON yields null instead of failing
 * construction.
 */
data class PermanentProfileUpdateEligibilityBapi @JsonCreator constructor(
    @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null,
    @JsonProperty("eligibilityIndicator") @get:JsonProperty("eligibilityIndicator") val eligibilityIndicator: Boolean? = null,
    @JsonProperty("permanentLimitProfile") @get:JsonProperty("permanentLimitProfile") val permanentLimitProfile: List<PermanentProfileLimitItemBapi>? = null
)
