package fr.lantabex.pulsar.comm.bapi.services.mandate

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache key for retrieved mandates
 */
@PublishedApi
internal data class MandateKey(private val mandateId: String) : CachedResourceKey
