package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * The [CachedResourceKey] implementation for transaction items, compound of transaction's id
 */
data class TransactionItemKey(
	private val id: Int,
) : CachedResourceKey
