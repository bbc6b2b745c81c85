/*
 * Pairs one card's update characteristics with its response under "characteristics" and
 * "response"; the batch characteristics class holds a list of this type, and both fields are
 * nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardNotificationForNonEuroInEEEUpdateBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: CardNotificationForNonEuroInEEEUpdateCharacteristicsBapi? = null,
    @JsonProperty("response") val response: CardNotificationForNonEuroInEEEUpdateResponseBapi? = null
) : HalSingleResource()
