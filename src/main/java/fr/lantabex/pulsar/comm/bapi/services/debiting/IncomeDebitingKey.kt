/*
 * Cache key built from an account id and a status string, compared by value so equal pairs address
 * the same cache entry.
 */
package fr.lantabex.pulsar.comm.bapi.services.debiting

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

class IncomeDebitingKey(
    private val accountId: String,
    private val incomeDebitingStatusType: String
) : CachedResourceKey {
    /**
     * Both fields must match, and String comparison is case-sensitive, so "active" and "ACTIVE"
     * give different keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncomeDebitingKey) return false

        if (accountId != other.accountId) return false
        return incomeDebitingStatusType == other.incomeDebitingStatusType
    }

    override fun hashCode(): Int {
        var result = accountId.hashCode()
        // The 31-multiplier combination matches equals; for example ("a", "b") gives 31 * 97 + 98
        // = 3105.
        result = 31 * result + incomeDebitingStatusType.hashCode()
        return result
    }

    override fun toString(): String {
        return "IncomeDebitingKey(accountId=$accountId, incomeDebitingStatusType=$incomeDebitingStatusType)"
    }
}
