/*
 * Cache key for one agency, identified only by its string id.
 */
package fr.lantabex.pulsar.comm.bapi.services.org

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class AgencyInformation(val id: String) : CachedResourceKey
