package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Transfer Request Interaction DTO
 */
data class TransferRequestInteractionBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics")
        val characteristics: TransferRequestBapi? = null
) : HalInteractionResource()
