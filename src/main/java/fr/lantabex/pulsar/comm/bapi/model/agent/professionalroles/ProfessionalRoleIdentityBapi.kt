/*
 * Describes a professional role's label, creation and update dates, and communication details.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent.professionalroles

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.agent.CommunicationBapi

/**
 * Both dates stay raw strings with no parsing or format check, and every field is nullable with a
 * null default.
 */
@JsonIgnoreProperties
data class ProfessionalRoleIdentityBapi @JsonCreator constructor(
    @param:JsonProperty("label")
    @get:JsonProperty("label")
    val label: String? = null,
    @param:JsonProperty("creationDate")
    @get:JsonProperty("creationDate")
    val creationDate: String? = null,
    @param:JsonProperty("updateDate")
    @get:JsonProperty("updateDate")
    val updateDate: String? = null,
    @param:JsonProperty("communication")
    @get:JsonProperty("communication")
    val communication: CommunicationBapi? = null
)
