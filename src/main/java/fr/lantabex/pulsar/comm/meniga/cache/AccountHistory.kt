/*
 * Cache key for one account's history over a date range. Two instances are equal only when both
 * pfmId and dateRange match, and invalidateCacheOnSalaryDateChanged removes all of them by type.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal class AccountHistory(private val pfmId: String, private val dateRange: String) : CachedResourceKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountHistory) return false
        if (pfmId != other.pfmId) return false
        if (dateRange != other.dateRange) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the pfmId hash plus the dateRange hash, so equal keys always hash
        // alike.
        var result = pfmId.hashCode()
        result = 31 * result + dateRange.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountHistory(pfmId=$pfmId, dateRange=$dateRange)"
    }
}
