/*
 * Pairs an event type and a business event type, each null when its JSON key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.event

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class Event @JsonCreator constructor(
    @JsonProperty("eventType")
    val eventType: ShortTypologyBapi? = null,
    @JsonProperty("businessEventType")
    val businessEventType: ShortTypologyBapi? = null
)
