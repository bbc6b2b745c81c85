/*
 * Converts an AgentBapi into an Advisor, reading every nested field through safe calls so a
 * missing level never throws. A missing id or entity code stays null, missing text fields become
 * empty strings, and the phone number is wrapped with the other two PhoneNumberCommunication
 * fields left null.
 */
package fr.lantabex.pulsar.contact.domain.mapper

import fr.lantabex.pulsar.comm.bapi.model.agent.AgentBapi
import fr.lantabex.pulsar.contact.domain.model.PhoneNumberCommunication
import fr.lantabex.pulsar.contact.domain.model.advisor.Advisor

class AdvisorMapper {
    fun toAdvisor(agentBapi: AgentBapi): Advisor = Advisor(
        id = agentBapi.identification?.agentId?.id,
        entityCode = agentBapi.identification?.agentId?.entityCode,
        civility = agentBapi.identity?.civility ?: "",
        useName = agentBapi.identity?.useName ?: "",
        firstName = agentBapi.identity?.firstName ?: "",
        familyName = agentBapi.identity?.familyName ?: "",
        label = agentBapi.identity?.label ?: "",
        phoneNumberCommunication = PhoneNumberCommunication(
            phoneNumber = agentBapi.identity?.communication?.phoneNumber
                ?: "",
            null,
            null
        ),
        email = agentBapi.identity?.communication?.email ?: ""
    )
}
