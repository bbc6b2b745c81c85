package fr.lantabex.pulsar.comm.bapi.model.card.digitalcard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * @param characteristics Characteristics of the digital card
 */
data class CardOnlineActivationBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: DigitalCardCharacteristicsBapi? = null
) : HalInteractionResource()
