package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * The [CachedResourceKey] implementation for any request returning [TransactionMeniga]s as a child.
 */
interface TransactionsRelatedCacheKey : CachedResourceKey
