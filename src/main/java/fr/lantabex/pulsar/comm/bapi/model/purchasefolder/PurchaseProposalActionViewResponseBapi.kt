/*
 * Wraps a single action view item under the purchaseProposalActionView JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A response lacking that key deserializes with a null item rather than failing.
 */
data class PurchaseProposalActionViewResponseBapi @JsonCreator constructor(
    @param:JsonProperty("purchaseProposalActionView")
    @get:JsonProperty("purchaseProposalActionView")
    val purchaseProposalActionView: PurchaseProposalActionViewItemBapi? = null,
) : HalSingleResource()
