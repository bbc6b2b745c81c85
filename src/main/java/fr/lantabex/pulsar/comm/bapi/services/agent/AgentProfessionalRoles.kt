/*
 * Cache key for professional roles, where data class equality keeps each advisor id separate.
 */
package fr.lantabex.pulsar.comm.bapi.services.agent

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class AgentProfessionalRoles(
    private val advisorId: String
) : CachedResourceKey
