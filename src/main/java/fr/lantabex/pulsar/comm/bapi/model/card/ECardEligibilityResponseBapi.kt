/*
 * Top of the e-card eligibility response: the batch under eCardContractEligibilityBatch leads to
 * characteristics, then items, then each item's card id, flag and price.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

class ECardEligibilityResponseBapi @JsonCreator constructor(
    @JsonProperty("eCardContractEligibilityBatch") @get:JsonProperty("eCardContractEligibilityBatch") val eCardContractEligibilityBatch: ECardEligibilityBapi? = null
) : HalResource()
