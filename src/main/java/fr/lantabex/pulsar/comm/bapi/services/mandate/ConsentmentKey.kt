/*
 * Cache key whose data-class equality depends on consentmentId.
 */
package fr.lantabex.pulsar.comm.bapi.services.mandate

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class ConsentmentKey(private val consentmentId: String) : CachedResourceKey
