/*
 * Cache key for one bank's aggregation info, equal by its Int id.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal class AggregationBankInfo(private val id: Int) : CachedResourceKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregationBankInfo) return false
        if (id != other.id) return false
        return true
    }

    /**
     * The id itself serves as the hash, which agrees with equals because both read only id.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "AggregationBankInfo(id=$id)"
    }
}
