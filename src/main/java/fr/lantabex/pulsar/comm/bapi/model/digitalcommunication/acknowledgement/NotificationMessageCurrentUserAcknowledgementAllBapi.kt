/*
 * Describes the current user's acknowledge-all: its characteristics plus an optional interaction
 * response.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * The property named acknowledgementType holds the whole characteristics object under the JSON key
 * "characteristics", while response may be null.
 */
data class NotificationMessageCurrentUserAcknowledgementAllBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val acknowledgementType: NotificationMessageAcknowledgementAllCharacteristicsBapi,
    @JsonProperty("response") @get:JsonProperty("response") val response: InteractionResponseBapi? = null
)
