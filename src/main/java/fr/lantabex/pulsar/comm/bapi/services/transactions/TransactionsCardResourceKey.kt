/*
 * Cache key for a card transactions search, equal to another key only when card id, period and
 * recovery key all match, where any of the three may be null.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactions

import fr.lantabex.pulsar.comm.meniga.cache.TransactionsRelatedCacheKey

class TransactionsCardResourceKey(
    private val cardId: String?,
    private val incurPeriod: String?,
    private val recoveryKey: String?
) : TransactionsRelatedCacheKey {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is fr.lantabex.pulsar.comm.bapi.services.transactions.TransactionsCardResourceKey) {
      return false
    }

    if (cardId != other.cardId) {
      return false
    }
    if (incurPeriod != other.incurPeriod) {
      return false
    }
    if (recoveryKey != other.recoveryKey) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // Fields are combined with the usual 31-multiplier scheme and a null field counts as 0, so a
    // key with all three fields null hashes to 0.
    var result = cardId?.hashCode() ?: 0
    result = 31 * result + (incurPeriod?.hashCode() ?: 0)
    result = 31 * result + (recoveryKey?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TransactionsCardResourceKey(cardId=$cardId, incurPeriod=$incurPeriod, recoveryKey=$recoveryKey)"
  }
}
