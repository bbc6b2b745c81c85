package fr.lantabex.pulsar.accountssdk.utils

import fr.lantabex.pulsar.comm.cache.CacheCallBack
import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * equals and hashCode use only the filter, never matched.
 */
data class CacheCallBackHelper(private val filter: (CachedResourceKey) -> Boolean) : CacheCallBack {

    var matched: Boolean = false
        private set

    override fun onResourceInvalidated(key: CachedResourceKey) {
        // The flag is sticky: one matching key keeps it true until reset, whatever is invalidated
        // afterwards.
        if (filter(key)) {
            matched = true
        }
    }

    fun reset() {
        matched = false
    }
}
