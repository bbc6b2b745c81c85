package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * The [CachedResourceKey] implementation for location items.
 */
data class LocationItemKey(
	private val address: String,
) : CachedResourceKey
