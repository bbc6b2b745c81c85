package fr.lantabex.pulsar.comm.meniga.cache

/**
 * The [CachedResourceKey] implementation for top categories list requests.
 */
data class TopCategoriesKey(
	private val periodFrom: String,
	private val periodTo: String,
	private val isIncome: Boolean,
	private val categoryIds: List<*>,
) : CoachCacheKey
