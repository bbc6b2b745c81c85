package fr.lantabex.pulsar.comm.meniga.cache

/**
 * The [CachedResourceKey] implementation for upcoming transaction list requests, compound of an id and page number.
 */
data class UpcomingTransactionListKey(
	private val id: Any,
	private val page: Int?,
) : TransactionsRelatedCacheKey
