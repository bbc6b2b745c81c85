/*
 * Pairs an interstitial acknowledgement's characteristics with an interaction response, each bound
 * to its JSON key by @JsonProperty.
 */
package fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * Unlike the other classes here that carry a response, it extends no base class, and both fields
 * default to null.
 */
data class AcknowledgementBapi @JsonCreator constructor(@JsonProperty("characteristics") val characteristics: CharacteristicsBapi? = null,
                                @JsonProperty("response") val response: InteractionResponseBapi? = null)
