/*
 * Adds one level of nesting, putting the eligibility data under a characteristics key, as used
 * inside PermanentProfileUpdateEligibilityInteractionBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class PermanentProfileUpdateEligibilityCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: PermanentProfileUpdateEligibilityBapi? = null
)
