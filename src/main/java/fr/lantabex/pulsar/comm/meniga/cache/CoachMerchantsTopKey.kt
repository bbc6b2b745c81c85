package fr.lantabex.pulsar.comm.meniga.cache

/**
 * The [CachedResourceKey] implementation for merchants top requests.
 */
data class CoachMerchantsTopKey(
	private val periodFrom: String,
	private val periodTo: String,
) : CoachCacheKey
