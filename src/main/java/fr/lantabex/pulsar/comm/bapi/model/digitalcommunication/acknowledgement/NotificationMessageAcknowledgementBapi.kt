/*
 * Pairs a notification message acknowledgement's characteristics with its response as a HAL
 * resource exchanged as JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Both properties are non-nullable, so JSON that lacks either key or gives it null cannot be
 * turned into this class.
 */
data class NotificationMessageAcknowledgementBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: NotificationMessageAcknowledgementCharacteristicsBapi,
    @JsonProperty("response") @get:JsonProperty("response") val response: NotificationMessageResponseBapi
) : HalResource()
