package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache key for the non-DSP2 fields tied to one realmUserIdentifier, equal by that Int alone.
 */
internal class AggregationNonDsp2Fields(private val realmUserIdentifier: Int) : CachedResourceKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregationNonDsp2Fields) return false
        if (realmUserIdentifier != other.realmUserIdentifier) return false
        return true
    }

    override fun hashCode(): Int {
        // Returns the identifier as the hash, as AggregationBankInfo does, so identifier 7 hashes
        // to 7 and equal keys always share a hash.
        return realmUserIdentifier
    }

    override fun toString(): String {
        return "AggregationNonDsp2Fields(realmUserIdentifier=$realmUserIdentifier)"
    }
}
