package fr.lantabex.pulsar.comm.cache

import io.reactivex.rxjava3.core.Single

/**
 * Resources are identified by CachedResourceKey, whose serialize() value must be unique per
 * resource.
 */
interface CacheManager {

    /**
     * Removes the results from the cache manager.
     * Next call of [handleCache] with one of these resourceIds will get the fresh result from the provider
     * @param resourceIds of the elements to invalidate
     */
    fun removeResources(vararg resourceIds: CachedResourceKey)

    /**
     * Remove resources from the cache manager matching the predicate
     * Optional boolean parameter [invalidateChildren] can be used to match dependent elements build with [CachedResourceKey.getChildId].
     * Default to true
     *
     * @param predicate
     */
    fun invalidateCache(invalidateChildren: Boolean = true, predicate: (CachedResourceKey) -> Boolean)

    /**
     * Register a new callback for this cache
     */
    fun registerCallback(callback: CacheCallBack)

    /**
     * Check if a resource is cached
     *
     */
    fun isCached(resource: CachedResourceKey): Boolean

    /**
     * Unregister callback
     */
    fun unregisterCallback(callback: CacheCallBack)

    /**
     * Handle the cache: check if some data is cached and return it, or get the data
     * and save it in the cache if some request key has changed.
     *
     * Reactive way.
     *
     * ## Request key computation rules:
     * The resource key must implements [CachedResourceKey.serialize]
     *
     * @return The resource requested. The type must be the same between invocations for the second part (if the cache is invalidated)
     * @param resourceId Object uniquely identifying the resource
     * @param provider Callback to load the value if the resource is not cached
     */
    fun <T : Any> handleCache(
        resourceId: CachedResourceKey,
        provider: Single<T>,
        cacheError: Boolean = false
    ): Single<T>

    /**
     * Same parameters as handleCache; the name signals the provider is loaded and its result
     * cached.
     */
    fun <T : Any> forceLoadAndCacheResult(
        resourceId: CachedResourceKey,
        provider: Single<T>,
        cacheError: Boolean = false
    ): Single<T>

}

/**
 * With the default invalidateChildren = true, keys derived through getChildId from a matching key
 * are removed as well.
 */
fun CacheManager.invalidateScope(scope: Scope) = invalidateCache {
    it.scope == scope
}
