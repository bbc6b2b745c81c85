/*
 * Joins the producer and the event it describes; each stays null when its JSON key is missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.event

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class Header @JsonCreator constructor(
    @JsonProperty("producer")
    val producer: Producer? = null,
    @JsonProperty("event")
    val event: Event? = null
)
