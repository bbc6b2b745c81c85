/*
 * Wraps the list of messages read and written under the JSON key messages.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.account.MessageBapi

/**
 * messages is non-null, so a missing or null messages key makes construction fail instead of
 * giving a null list.
 */
data class MessageResponseBapi @JsonCreator constructor(

        @JsonProperty("messages")
        @get:JsonProperty("messages")
        val messages: List<MessageBapi>
)
