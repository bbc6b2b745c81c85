package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The virtual card of the customer.
 *
 * Technical name: eCard.
 */
class ECardBapi @JsonCreator constructor(
    /**
     * The ID of the virtual card.
     */
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: ECardIdentificationBapi? = null,
    /**
     * The virtual card.
     */
    @JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: ECardIdentityBapi? = null,
) : HalSingleResource()
