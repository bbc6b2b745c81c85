/*
 * Holds the agent of a professional role, read from JSON through the constructor and written
 * through the getters under the same keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent.professionalroles

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Omitted Kotlin arguments give null for agentId but empty strings for the four name fields; a
 * JSON null still yields null, since every field is nullable.
 */
data class ProfessionalRoleAgentBapi @JsonCreator constructor(
    @param:JsonProperty("agentId")
    @get:JsonProperty("agentId")
    val agentId: IdBapi? = null,
    @param:JsonProperty("civility")
    @get:JsonProperty("civility")
    val civility: String? = "",
    @param:JsonProperty("useName")
    @get:JsonProperty("useName")
    val useName: String? = "",
    @param:JsonProperty("firstName")
    @get:JsonProperty("firstName")
    val firstName: String? = "",
    @param:JsonProperty("familyName")
    @get:JsonProperty("familyName")
    val familyName: String? = ""
)
