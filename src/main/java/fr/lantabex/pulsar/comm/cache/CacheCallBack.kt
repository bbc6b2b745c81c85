package fr.lantabex.pulsar.comm.cache

/**
 * Receives the key of a resource that has been cached, once registered through
 * CacheManager.registerCallback.
 */
interface CacheCallBack {
    fun onResourceCached(key: CachedResourceKey)
}
