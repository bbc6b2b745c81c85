/*
 * Models the response body returned when a professional role is read.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent.professionalroles

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * professionalRole is non-null and has no default, so a missing or null profesionnalRole key makes
 * deserialization fail.
 */
data class ReadProfessionalRolesResponseBapi @JsonCreator constructor(
    @param:JsonProperty("profesionnalRole")
    @get:JsonProperty("profesionnalRole")
    val professionalRole: ProfessionalRoleBapi
) : HalSingleResource()
