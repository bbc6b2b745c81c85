package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The data of the contract for the virtual card.
 *
 * Technical name: eCardContractIdentity
 */
class ECardContractIdentityBapi @JsonCreator constructor(
    /**
     * The card and enrollment ID of the virtual card.
     */
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: ECardContractIdentityCharacteristicsBapi? = null,
    /**
     * The status of this card.
     */
    @JsonProperty("indicators")
    @get:JsonProperty("indicators")
    val indicators: ECardContractIdentityIndicatorsBapi? = null,
) : HalSingleResource()
