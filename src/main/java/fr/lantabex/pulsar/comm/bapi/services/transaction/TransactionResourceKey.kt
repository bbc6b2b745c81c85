/*
 * Keys each contract transactions page by contractId and recoveryKey, null meaning first page.
 */
package fr.lantabex.pulsar.comm.bapi.services.transaction

import fr.lantabex.pulsar.comm.meniga.cache.TransactionsRelatedCacheKey

internal data class TransactionResourceKey(val contractId: String?, val recoveryKey: String?) : TransactionsRelatedCacheKey
