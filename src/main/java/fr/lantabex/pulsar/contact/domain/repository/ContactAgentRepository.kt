/*
 * Loads an advisor's profile and phone number from the agent API by advisor id; each call returns
 * a Single whose reply goes through its own mapper.
 */
package fr.lantabex.pulsar.contact.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.agent.AgentApi
import fr.lantabex.pulsar.contact.domain.mapper.AdvisorMapper
import fr.lantabex.pulsar.contact.domain.mapper.ProfessionalRoleMapper
import fr.lantabex.pulsar.contact.domain.model.advisor.Advisor

import io.reactivex.rxjava3.core.Single

internal class ContactAgentRepository(
    private val apiFacade: AgentApi,
    private val advisorMapper: AdvisorMapper,
    private val professionalRoleMapper: ProfessionalRoleMapper
) {
    fun getAdvisor(advisorId: String): Single<Advisor> =
        apiFacade.getAgentWithId(advisorId)
            .map {
                // Only the first agent of the reply is mapped, and an empty agents list throws
                // inside map, so the Single ends in error.
                advisorMapper.toAdvisor(it.agents[0])
            }

    fun getAdvisorPhoneNumber(advisorId: String): Single<String> =
        apiFacade.getAgentProfessionalRoles(advisorId)
            .map { professionalRoleMapper.mapPhoneNumber(it)!! }
}
