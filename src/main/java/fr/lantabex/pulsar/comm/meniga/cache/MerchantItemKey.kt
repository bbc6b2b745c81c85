package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * The [CachedResourceKey] implementation for merchant items, compound of merchant's id
 */
data class MerchantItemKey(
	private val id: Int,
) : CachedResourceKey
