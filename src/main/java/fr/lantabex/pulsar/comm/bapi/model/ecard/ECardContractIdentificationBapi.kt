package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The identification of the contract for this card.
 *
 * Technical name: eCardContractIdentification.
 */
class ECardContractIdentificationBapi @JsonCreator constructor(
    /**
     * The ID of the virtual card contract.
     */
    @JsonProperty("eCardContractId")
    @get:JsonProperty("eCardContractId")
    val eCardContractId: ECardContractIdBapi? = null,
): HalSingleResource()
