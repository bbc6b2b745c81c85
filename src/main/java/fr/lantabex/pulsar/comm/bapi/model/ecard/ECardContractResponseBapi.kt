package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Resource model to subscription to the virtual card service.
 *
 * Technical name: eCardContract.
 */
class ECardContractResponseBapi @JsonCreator constructor(
    /**
     * Resource model to subscription to the virtual card service.
     */
    @JsonProperty("eCardContract")
    @get:JsonProperty("eCardContract")
    val eCardContract: ECardContractSubscriptionBapi? = null,
): HalSingleResource()
