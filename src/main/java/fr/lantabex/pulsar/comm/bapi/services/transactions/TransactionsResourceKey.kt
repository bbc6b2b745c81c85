/*
 * Cache key for a contract transactions search, built from the contract id and the optional
 * recovery key; two keys are equal only when both values match, nulls included.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactions

import fr.lantabex.pulsar.comm.meniga.cache.TransactionsRelatedCacheKey

class TransactionsResourceKey(
    private val contractId: String?,
    private val recoveryKey: String?
) : TransactionsRelatedCacheKey {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is fr.lantabex.pulsar.comm.bapi.services.transactions.TransactionsResourceKey) {
      return false
    }

    if (contractId != other.contractId) {
      return false
    }
    if (recoveryKey != other.recoveryKey) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // A null field contributes 0, so (null, null) hashes to 0 and (c, null) hashes to 31 times the
    // hash of c.
    var result = contractId?.hashCode() ?: 0
    result = 31 * result + (recoveryKey?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TransactionsResourceKey(contractId=$contractId, recoveryKey=$recoveryKey)"
  }
}
