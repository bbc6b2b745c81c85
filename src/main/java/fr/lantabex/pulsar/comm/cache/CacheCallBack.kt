package fr.lantabex.pulsar.comm.cache

/**
 * Receives the key of a resource that has been invalidated, once registered through
 * CacheManager.registerCallback.
 */
interface CacheCallBack {
    fun onResourceInvalidated(key: CachedResourceKey)
}
