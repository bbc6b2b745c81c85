package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * The [CachedResourceKey] implementation for loan views .
 */
data class LoanView(
	private val coreId: String,
) : CachedResourceKey
