/*
 * Cache key for the DSP2 fields of one bank, equal by bankId.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal class AggregationDsp2Fields(private val bankId: Int) : CachedResourceKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregationDsp2Fields) return false
        if (bankId != other.bankId) return false
        return true
    }

    /**
     * Int.hashCode() returns the value itself, so bankId 42 hashes to 42.
     */
    override fun hashCode(): Int {
        return bankId.hashCode()
    }

    override fun toString(): String {
        return "AggregationDsp2Fields(bankId=$bankId)"
    }
}
