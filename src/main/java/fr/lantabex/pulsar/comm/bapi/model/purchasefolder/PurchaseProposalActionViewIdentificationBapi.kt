/*
 * Holds only the identifier of a purchase proposal action view, read and written by Jackson under
 * one key.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The identifier is null whenever the key is absent from the payload.
 */
data class PurchaseProposalActionViewIdentificationBapi @JsonCreator constructor(
    @JsonProperty("purchaseProposalActionViewId")
    @get:JsonProperty("purchaseProposalActionViewId")
    val purchaseProposalActionViewId: IdBapi? = null
) : HalSingleResource()
