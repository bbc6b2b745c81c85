/*
 * Maps both agent route keys to relative paths that end in a %s placeholder. AgentApi resolves
 * each path together with an advisor id.
 */
@file:JvmName("AgentRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.agent

private val routes: Map<AgentRoutes, String> = mapOf(
    AgentRoutes.AGENTS_SEARCH_BYPROFESSIONALROLE to "agent/v1/agents/search/byProfessionalRole/%s",
    AgentRoutes.AGENT_PROFESSIONAL_ROLES to "agent/v1/professionalRoles/%s"
)
fun getRoutes() = routes
