/*
 * Outermost layer of the eligibility payload: the interaction key holds characteristics, which
 * holds the card's eligibility data, all on a HalInteractionResource base.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class PermanentProfileUpdateEligibilityInteractionBapi @JsonCreator constructor(
    @JsonProperty("permanentProfileUpdateEligibilityInteraction") @get:JsonProperty("permanentProfileUpdateEligibilityInteraction") val permanentProfileUpdateEligibilityInteraction: PermanentProfileUpdateEligibilityCharacteristicsBapi? = null
) : HalInteractionResource()
