/*
 * Identifies the entity that produced an event by a string id and a typology of its type, each
 * null when omitted.
 */
package fr.lantabex.pulsar.comm.bapi.model.event

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class ProducingEntity @JsonCreator constructor(
    @JsonProperty("producerEntityId")
    val producerEntityId: String? = null,
    @JsonProperty("producerEntityType")
    val producerEntityType: ShortTypologyBapi? = null
)
