/*
 * Wraps the identifier of a professional role.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent.professionalroles

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * The JSON key is profesionnalRoleId while the Kotlin property is professionalRoleId; both
 * annotations use that key for reading and writing.
 */
data class ProfessionalRoleIdentificationBapi @JsonCreator constructor(
    @param:JsonProperty("profesionnalRoleId")
    @get:JsonProperty("profesionnalRoleId")
    val professionalRoleId: IdBapi? = null
)
