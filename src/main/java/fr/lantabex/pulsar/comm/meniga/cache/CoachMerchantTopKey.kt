/*
 * Coach cache key for one merchant over a period, equal and hashed on merchantId, periodFrom and
 * periodTo. invalidateCoachCache clears it along with the other CoachCacheKey entries.
 */
package fr.lantabex.pulsar.comm.meniga.cache

internal class CoachMerchantTopKey : CoachCacheKey {

    /**
     * equals, hashCode and toString read all three lateinit fields, so each must be set first, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var merchantId: String
    private lateinit var periodFrom: String
    private lateinit var periodTo: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachMerchantTopKey) return false

        if (merchantId != other.merchantId) return false
        if (periodFrom != other.periodFrom) return false
        if (periodTo != other.periodTo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = merchantId.hashCode()
        result = 31 * result + periodFrom.hashCode()
        result = 31 * result + periodTo.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoachMerchantTopKey(merchantId=$merchantId, periodFrom=$periodFrom, periodTo=$periodTo)"
    }
}
