/*
 * Keys for the two agent routes, each mapped to a path in AgentRoutesKt.
 */
package fr.lantabex.pulsar.comm.bapi.services.agent

import fr.lantabex.pulsar.comm.RouteKey

enum class AgentRoutes : RouteKey {
    AGENTS_SEARCH_BYPROFESSIONALROLE,
    AGENT_PROFESSIONAL_ROLES
}
