/*
 * Coach cache key for a balance over a period given by two strings; two keys are equal only when
 * periodFrom and periodTo both match.
 */
package fr.lantabex.pulsar.comm.meniga.cache

/**
 * As a CoachCacheKey it is cleared by invalidateCoachCache and on category change, and it is also
 * cleared on salary-date change through an explicit type check.
 */
internal class BalanceKey(private val periodFrom: String, private val periodTo: String) : CoachCacheKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceKey) return false
        if (periodFrom != other.periodFrom) return false
        if (periodTo != other.periodTo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = periodFrom.hashCode()
        result = 31 * result + periodTo.hashCode()
        return result
    }

    override fun toString(): String {
        return "BalanceKey(periodFrom=$periodFrom, periodTo=$periodTo)"
    }
}
