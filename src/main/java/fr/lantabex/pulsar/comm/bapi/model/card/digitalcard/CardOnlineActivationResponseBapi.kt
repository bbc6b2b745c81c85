package fr.lantabex.pulsar.comm.bapi.model.card.digitalcard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * @param cardOnlineActivation Online activation data of the card
 */
data class CardOnlineActivationResponseBapi @JsonCreator constructor(
    @JsonProperty("cardOnlineActivation")
    val cardOnlineActivation: CardOnlineActivationBapi? = null
) : HalSingleResource()
