package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Checkbook request account capacity Response items
 */
data class CheckbookRequestAccountCapacityResponseBapi @JsonCreator constructor(
    @JsonProperty("requestAccountCapacity") @get:JsonProperty("requestAccountCapacity") val capacity: CheckbookOrderRequestAccountEligibilityBapi? = null
) : HalInteractionResource()
