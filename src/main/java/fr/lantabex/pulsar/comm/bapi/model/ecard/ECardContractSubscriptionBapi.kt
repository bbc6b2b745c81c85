package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Resource model to subscription to the virtual card service.
 *
 * Technical name: eCardContract.
 */
class ECardContractSubscriptionBapi @JsonCreator constructor(
    /**
     * The identification of the contract for this card.
     */
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: ECardContractIdentificationBapi? = null,
    /**
     * The card and enrollment ID of the virtual card.
     */
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: ECardContractIdentityCharacteristicsBapi? = null
): HalSingleResource()
