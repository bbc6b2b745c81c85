/*
 * Reads a search-by-professional-role response whose agents key holds the agent list; the class
 * extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class ReadAgentsSearchByProfessionalRoleResponseBapi @JsonCreator constructor(
    @JsonProperty("agents") @get:JsonProperty("agents") val agents: List<AgentBapi>
) : HalSingleResource()
