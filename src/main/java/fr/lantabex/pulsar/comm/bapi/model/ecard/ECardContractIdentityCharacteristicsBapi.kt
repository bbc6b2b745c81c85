package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The card and enrollment ID of the virtual card.
 *
 * Technical name: eCardContractIdentityCharacteristics.
 */
class ECardContractIdentityCharacteristicsBapi @JsonCreator constructor(
    /**
     * The unique ID of the card.
     */
    @JsonProperty("cardId")
    @get:JsonProperty("cardId")
    val cardId: String? = null,
    /**
     * The unique ID of enrollment of the card.
     */
    @JsonProperty("enrollmentId")
    @get:JsonProperty("enrollmentId")
    val enrollmentId: String? = null,
) : HalSingleResource()
