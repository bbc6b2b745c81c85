/*
 * Single fixed cache key for agent lookups, shared by all advisor ids.
 */
package fr.lantabex.pulsar.comm.bapi.services.agent

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class AgentResourceKey : CachedResourceKey {
    ADVISOR_INFO
}
