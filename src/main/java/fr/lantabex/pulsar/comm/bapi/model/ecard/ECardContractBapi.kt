package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Resource model to subscription to the virtual card service.
 *
 * Technical name: eCardContract.
 */
class ECardContractBapi @JsonCreator constructor(
    /**
     * The data of the contract for the virtual card.
     */
    @JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: ECardContractIdentityBapi? = null,
    /**
     * The ID of the virtual card contract.
     */
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: ECardContractIdentificationBapi? = null,
): HalSingleResource()
