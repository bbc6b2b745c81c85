/*
 * Runs two GET lookups keyed by an advisor id, one for professional roles and one for the agent
 * search by professional role. Each passes the route and advisor id to the router, logs the route
 * and expected type with Timber, and then caches the Single. Roles are cached per advisor id. The
 * agent lookup always uses the one ADVISOR_INFO key, whatever id is given.
 */
package fr.lantabex.pulsar.comm.bapi.services.agent

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.agent.ReadAgentsSearchByProfessionalRoleResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.agent.professionalroles.ReadProfessionalRolesResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class AgentApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {
    fun getAgentProfessionalRoles(advisorId: String): Single<ReadProfessionalRolesResponseBapi> {
        val route = AgentRoutes.AGENT_PROFESSIONAL_ROLES
        // Typed List<Nothing>, so this list can only be empty. The same list is handed to
        // getResource and printed in the log.
        val params: List<Nothing> = emptyList()
        val single = dataSource.getResource(
            router.resolve(route, advisorId),
            object : TypeReference<ReadProfessionalRolesResponseBapi>() {},
            params,
            emptyList()
        )
        // The log runs after the Single is built and before caching. It prints the enum name
        // rather than the resolved path, and it makes a fresh TypeReference just to print its
        // type.
        Timber.d(
            "Get resource for uri " + route + " with params " + params + ". Return type is " +
                (object : TypeReference<ReadProfessionalRolesResponseBapi>() {}).type
        )
        return single.andCache(AgentProfessionalRoles(advisorId))
    }

    fun getAgentWithId(advisorId: String): Single<ReadAgentsSearchByProfessionalRoleResponseBapi> {
        val route = AgentRoutes.AGENTS_SEARCH_BYPROFESSIONALROLE
        val params: List<Nothing> = emptyList()
        // Same call shape as getAgentProfessionalRoles; only the route and response type differ.
        val single = dataSource.getResource(
            router.resolve(route, advisorId),
            object : TypeReference<ReadAgentsSearchByProfessionalRoleResponseBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri " + route + " with params " + params + ". Return type is " +
                (object : TypeReference<ReadAgentsSearchByProfessionalRoleResponseBapi>() {}).type
        )
        // This one fixed key is shared by every advisor id, unlike AgentProfessionalRoles, which
        // keys on the id.
        return single.andCache(AgentResourceKey.ADVISOR_INFO)
    }
}
