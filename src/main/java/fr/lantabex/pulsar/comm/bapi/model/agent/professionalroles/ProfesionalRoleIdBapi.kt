/*
 * Jackson-mapped wrapper whose one nullable property holds another instance of this same type.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent.professionalroles

import com.fasterxml.jackson.annotation.JsonProperty

data class ProfesionalRoleIdBapi(
    @JsonProperty("profesionnalRoleId") val profesionnalRoleId: ProfesionalRoleIdBapi? = null
)
