/*
 * Wraps the list of per-card eligibility items; the JSON key eCardContractEligibilityItems is
 * exposed as the Kotlin property items.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class ECardEligibilityCharacteristicBapi @JsonCreator constructor(
    @JsonProperty("eCardContractEligibilityItems") @get:JsonProperty("eCardContractEligibilityItems") val items: List<ECardEligibilityItemBapi>? = null
)
