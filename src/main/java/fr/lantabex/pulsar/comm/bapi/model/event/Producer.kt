/*
 * Describes an event's source as an output channel typology and a producing entity, both nullable;
 * Jackson reads the key exactly as "outputChanelType".
 */
package fr.lantabex.pulsar.comm.bapi.model.event

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class Producer @JsonCreator constructor(
    @JsonProperty("outputChanelType")
    val outputChanelType: ShortTypologyBapi? = null,
    @JsonProperty("producingEntity")
    val producingEntity: ProducingEntity? = null
)
