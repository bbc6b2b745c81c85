/*
 * Caches each card transactions page apart, since data class equality compares cardId, incurPeriod
 * and recoveryKey.
 */
package fr.lantabex.pulsar.comm.bapi.services.transaction

import fr.lantabex.pulsar.comm.meniga.cache.TransactionsRelatedCacheKey

internal data class TransactionCardResourceKey(val cardId: String?, val incurPeriod: String?, val recoveryKey: String?) : TransactionsRelatedCacheKey
