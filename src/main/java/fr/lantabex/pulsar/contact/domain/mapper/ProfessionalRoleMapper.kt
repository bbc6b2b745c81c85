/*
 * Extracts the contact phone number from a professional-roles response.
 */
package fr.lantabex.pulsar.contact.domain.mapper

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.comm.bapi.model.agent.professionalroles.ReadProfessionalRolesResponseBapi

@StabilityInferred(parameters = 0)
class ProfessionalRoleMapper() {
    /**
     * professionalRole is accessed without a null check, while a missing identity or communication
     * returns null.
     */
    fun mapPhoneNumber(professionnalRoleBapi: ReadProfessionalRolesResponseBapi): String? {
        return professionnalRoleBapi.professionalRole.identity?.communication?.phoneNumber
    }
}
