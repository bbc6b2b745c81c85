/*
 * Leaf of the e-card eligibility tree: the card id, whether that card is eligible, and the
 * contract price as an amount. All three are nullable, so callers must handle a null indicator
 * apart from false.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

class ECardEligibilityItemCharacteristicBapi @JsonCreator constructor(
    @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null,
    @JsonProperty("cardEligibilityIndicator") @get:JsonProperty("cardEligibilityIndicator") val cardEligibilityIndicator: Boolean? = null,
    @JsonProperty("eCardContractPrice") @get:JsonProperty("eCardContractPrice") val eCardContractPrice: AmountBapi? = null
)
