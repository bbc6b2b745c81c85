/*
 * Caches RxJava Singles in a map by key, returning a stored provider or loading and storing the
 * result. handleCache stores the pending load when subscribed, then forceLoadAndCacheResult
 * replaces it with a value, an error or nothing. Lists whose items map to child keys are split:
 * each item is stored under its own key and the parent keeps the key list, rebuilding itself from
 * the children. Invalidation removes children with their parent list, or the parent lists of a
 * removed item, and notifies every registered callback for each key.
 */
package fr.lantabex.pulsar.comm.cache

import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.extension.rx.toSingleOrError
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionsMeniga
import fr.lantabex.pulsar.comm.utils.date.Clocks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class InMemoryCacheManager(
    callback: CacheCallBack?,
    private val clocks: Clocks
) : CacheManager {

    private val resources: HashMap<CachedResourceKey, ResourceWrapper> = HashMap()
    /**
     * Starts with the constructor callback when one is given, else empty.
     */
    private val callbacks = callback?.let { mutableListOf(it) } ?: mutableListOf()

    override fun isCached(key: CachedResourceKey) = resources.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> handleCache(
        resourceId: CachedResourceKey,
        provider: Single<T>,
        cacheError: Boolean
    ): Single<T> {
        // Deferred so the map is read at subscription time, not when handleCache is called.
        return Single.defer {
            val cached = resources[resourceId]
            cached?.let {
                if (resourceId.isExpiring() && cached.isExpired(resourceId.expires)) {
                    // cacheSingle stores the pending load before it runs, so later callers share
                    // it until a success overwrites it.
                    forceLoadAndCacheResult(resourceId, provider, cacheError).cacheSingle(resourceId)
                } else {
                    cached.provider
                }
            } ?: forceLoadAndCacheResult(resourceId, provider, cacheError).cacheSingle(resourceId)
        } as Single<T>
    }

    override fun registerCallback(callback: CacheCallBack) {
        callbacks += callback
    }

    override fun <T : Any> forceLoadAndCacheResult(
        resourceId: CachedResourceKey,
        provider: Single<T>,
        cacheError: Boolean
    ): Single<T> {
        return provider
            .doOnSuccess { value -> storeValue(resourceId, value) }
            .doOnError { error ->
                if (cacheError) {
                    // The error gets a timestamp, so an expiring key loads again once it has
                    // expired.
                    storeError(resourceId, error)
                } else {
                    // Without cacheError, an entry holding a value stays, but a pending or error
                    // entry is dropped so the next call loads again.
                    val fromCache = resources[resourceId]
                    if (fromCache?.resource == null) {
                        resources.remove(resourceId)
                    }
                }
            }
    }

    override fun unregisterCallback(callback: CacheCallBack) {
        callbacks.remove(callback)
    }

    override fun invalidateCache(invalidateChildren: Boolean, predicate: (CachedResourceKey) -> Boolean) {
        // filter copies the keys first, so the removals below don't touch the map's live key set.
        resources.keys.filter(predicate).let { keys ->
            invalidateKeys(keys,
                invalidateChildren)
        }
    }

    override fun removeResources(vararg resourceIds: CachedResourceKey) {
        invalidateKeys(resourceIds.toList())
    }

    /**
     * The Single from toSingleOrError becomes the provider with no resource or timestamp, marking
     * a load in progress that never expires.
     */
    private fun <T : Any> Single<T>.cacheSingle(resourceId: CachedResourceKey): Single<*> =
        toSingleOrError()
            .also { resource -> resources[resourceId] = ResourceWrapper(resource) }

    private fun storeError(
        resourceId: CachedResourceKey,
        throwable: Throwable
    ) {
        resources[resourceId] = ResourceWrapper(Single.error<Any>(throwable),
            timestamp = clocks.currentTimeMillis())
    }

    private fun storeValue(
        resourceId: CachedResourceKey,
        value: Any
    ) {
        // Only lists whose items have child keys are split; other values, lists included, are
        // stored whole.
        if (value is Iterable<*> && value.isKeyedList(resourceId)) {
            resources[resourceId] = value.wrapList(resourceId)
        } else {
            resources[resourceId] =
                ResourceWrapper(Single.just(value), value, clocks.currentTimeMillis())
        }
    }

    private fun invalidateKeys(keys: List<CachedResourceKey>, invalidateChildren: Boolean = true) {
        keys.forEach { key ->
            try {
                // Entries with no resource, such as pending loads or stored errors, stay in the
                // map, but callbacks are still notified.
                resources[key]?.let { cached ->
                    cached.resource?.let { resource ->
                        resources.remove(key)
                        if (resource is Iterable<*>) {
                            if (invalidateChildren) {
                                // A split list's resource is its child key list, so this removes
                                // each child entry.
                                resource.filterIsInstance<CachedResourceKey>()
                                    .forEach {
                                        resources.remove(it)
                                    }
                            }
                        } else {
                            // Parents are removed through removeResources with children on, so
                            // sibling items are dropped too.
                            invalidateParents(key)
                        }
                    }
                }
                callbacks.forEach { cb -> cb.onResourceInvalidated(key) }
            } catch (e: Throwable) {
                // A failure for one key is logged and the loop moves on to the next key.
                Timber.e(e, "Error invalidating key $key")
            }
        }
    }

    // An empty list, or one whose first item maps to a child key, is cached item by item
    private fun Iterable<*>.isKeyedList(key: CachedResourceKey): Boolean {
        val iterator = iterator()
        // Only the first item is tested; later items without a child key are dropped by
        // cacheChildren.
        return !iterator.hasNext() || key.getChildId(iterator.next()) != null
    }

    /**
     * Going through storeValue lets a child that is itself a keyed list be split too; null items
     * and items without a child key are skipped.
     */
    private fun Iterable<*>.cacheChildren(key: CachedResourceKey): List<CachedResourceKey> =
        mapNotNull { item ->
            item?.let { key.getChildId(item) }?.also { childKey ->
                storeValue(
                    childKey,
                    item
                )
            }
        }

    /**
     * Each child's provider is read at subscription, so a child updated later appears in the
     * parent's next emission.
     */
    private fun List<CachedResourceKey>.collectSources(): Single<List<Any>> =
        Observable.fromIterable(this)
            .flatMap { id -> resources[id]!!.provider.toObservable() }
            .toList()

    private fun invalidateParents(resourceId: CachedResourceKey) {
        resources.entries.filter { resourceMap ->
            resourceMap.value.resource?.let { resource ->
                resource is Iterable<*> && resource.contains(resourceId)
            } ?: false
        }.map { resourceMap -> resourceMap.key }
            .forEach { key -> removeResources(key) }
    }

    /**
     * Example: timestamp 1000, expires 500, now 1600 gives 1500 < 1600, so it is expired; at now
     * 1500 it is not.
     */
    private fun ResourceWrapper.isExpired(expires: Long): Boolean =
        timestamp?.let { it + expires < clocks.currentTimeMillis() } ?: false

    private fun Iterable<*>.wrapList(key: CachedResourceKey): ResourceWrapper {
        val children = cacheChildren(key)
        val sources = children.collectSources()

        // HAL lists and Meniga transaction lists are rebuilt as copies holding the child values;
        // other lists emit the plain value list.
        return when (this) {
            is HalResourceList<*> -> ResourceWrapper(
                sources.map { (this as HalResourceList<Any>).copy(items = it) },
                children,
                clocks.currentTimeMillis()
            )
            is TransactionsMeniga -> ResourceWrapper(sources.map { list ->
                copy(list.filterIsInstance<TransactionMeniga>())
            },
                children,
                clocks.currentTimeMillis())
            else -> ResourceWrapper(
                sources, children,
                clocks.currentTimeMillis()
            )
        }
    }
}

/**
 * An expires of 0 means the key never expires.
 */
private fun CachedResourceKey.isExpiring() = expires != 0L
