/*
 * Holds an agent's JSON body as two optional parts, identification and identity, each read and
 * written under its own key.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AgentBapi @JsonCreator constructor(
    @JsonProperty("identification") @get:JsonProperty("identification") val identification: AgentIdentificationBapi? = null,
    @JsonProperty("identity") @get:JsonProperty("identity") val identity: AgentIdentityBapi? = null
)
