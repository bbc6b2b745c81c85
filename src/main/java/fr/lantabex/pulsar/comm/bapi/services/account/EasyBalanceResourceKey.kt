/*
 * Cache key for an account's easy balance resource, identified by its account id alone: two keys
 * with equal ids compare equal and hash alike, so either one finds the same entry.
 */
package fr.lantabex.pulsar.comm.bapi.services.account

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.cache.CachedResourceKey

class EasyBalanceResourceKey(
    private val accountId: IdBapi
) : CachedResourceKey {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is fr.lantabex.pulsar.comm.bapi.services.account.EasyBalanceResourceKey) {
      return false
    }

    if (accountId != other.accountId) {
      return false
    }

    return true
  }

  /**
   * The hash comes from the id alone, which keeps it consistent with equals.
   */
  override fun hashCode(): Int {
    return accountId.hashCode()
  }

  override fun toString(): String {
    return "EasyBalanceResourceKey(accountId=$accountId)"
  }
}
