/*
 * Wraps the current user's acknowledge-all details in a HAL resource for JSON exchange.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The JSON key is "currentUserAcknowledgementAll" when reading and writing, not the longer
 * property name, and the value may be null.
 */
data class NotificationMessageAcknowledgementAllBapi @JsonCreator constructor(
    @JsonProperty("currentUserAcknowledgementAll")
    @get:JsonProperty("currentUserAcknowledgementAll")
    val notificationMessageCurrentUserAcknowledgementAllBapi: NotificationMessageCurrentUserAcknowledgementAllBapi? = null
) : HalResource()
