/*
 * Wraps the report's characteristics, the entry point to its header, producer and event data.
 */
package fr.lantabex.pulsar.comm.bapi.model.event

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserReport @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: Characteristics? = null
)
