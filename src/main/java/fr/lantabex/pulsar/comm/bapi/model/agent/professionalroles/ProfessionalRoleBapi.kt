/*
 * Groups a professional role's identification, identity and agent into one JSON object.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent.professionalroles

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three sections are nullable and default to null, so callers must null-check each one before
 * reading it.
 */
data class ProfessionalRoleBapi @JsonCreator constructor(
    @param:JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: ProfessionalRoleIdentificationBapi? = null,
    @param:JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: ProfessionalRoleIdentityBapi? = null,
    @param:JsonProperty("agent")
    @get:JsonProperty("agent")
    val agent: ProfessionalRoleAgentBapi? = null
)
