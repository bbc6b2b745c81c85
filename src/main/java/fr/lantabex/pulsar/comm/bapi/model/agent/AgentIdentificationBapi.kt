/*
 * Wraps an agent's identifier under the JSON key agentId; built without an argument, the field is
 * null.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class AgentIdentificationBapi @JsonCreator constructor(
    @JsonProperty("agentId") @get:JsonProperty("agentId") val agentId: IdBapi? = null
)
