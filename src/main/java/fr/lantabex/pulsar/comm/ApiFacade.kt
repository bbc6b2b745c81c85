package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.comm.cache.DiskCacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.urlEncode
import fr.lantabex.pulsar.comm.extension.kotlin.urlEncodeSpaced
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Facade class for executing basic API operations and handling caching
 */
open class ApiFacade<R : RestResource> (
    val cacheManager: CacheManager,
    val router: RouteResolver,
    val dataSource: RestDataSource<R>,
    val diskCache: DiskCacheManager? = null
) {

    //region Public methods
    /**
     * Performs a [deleteResource] operation and returns its result as an [Completable]
     * @param routeKey Route Key to resolve
     * @param params Route resolution params. Must not be null, should be empty if nothing is needed
     * @param queryParams Query params to append at the end of routed uri. Empty by default
     */
    fun deleteResource(
        routeKey: RouteKey,
        vararg params: Any,
        queryParams: List<Pair<String, String>> = emptyList()
    ): Completable {
        val uri = router.resolve(routeKey, *params)
        return dataSource.deleteResource(uri, queryParams)
    }

    /**
     * Performs a [getResource] operation and returns its result as a [Single]
     * @param routeKey Route Key to resolve
     * @param params Route resolution params. Must not be null, should be empty if nothing is needed
     * @param queryParams Query params to append at the end of routed uri. Empty by default
     */
    inline fun <reified T: R> getResource(routeKey: RouteKey, vararg params: Any, queryParams: List<Pair<String, String>> = emptyList(), additionalHeaders: List<Pair<String, String>> = emptyList()) : Single<T> {
        val uri = router.resolve(routeKey,*params)
        // The anonymous TypeReference subclass keeps the full generic type of T at runtime, which
        // erasure would otherwise drop. This only works because the function is inline with a
        // reified T.
        val typeResolver = object : TypeReference<T>(){}

        // This log runs when the Single is built, not when it is subscribed. It names the route
        // key, not the resolved uri.
        return dataSource.getResource(uri, typeResolver, queryParams, additionalHeaders).also {
            Timber.d("Get resource for uri ${routeKey} with params $queryParams. Return type is ${typeResolver.type}")
        }
    }

    /**
     * Performs a [putResourceWithResult] operation and returns its result as a [Single]
     * @param data Data to send
     * @param routeKey Route Key to resolve
     * @param params Route resolution params. Must not be null, should be empty if nothing is needed
     */
    inline fun <reified T: R> putResourceWithResult(
        data: Any,
        routeKey: RouteKey,
        vararg params: Any,
        queryParams: List<Pair<String, String>>? = null
    ): Single<T> {
        val uri = router.resolve(routeKey,*params)
        val typeResolver = object : TypeReference<T>(){}
        // Query values are URL-encoded here before being handed on. A null list stays null rather
        // than becoming empty.
        return dataSource.putResource(uri, typeResolver, data, queryParams?.encode())
    }

    /**
     * Performs a [putResourceWithoutResult] operation without query params and returns its result as an [Completable]
     * @param data Data to send
     * @param routeKey Route Key to resolve
     * @param params Route resolution params. Must not be null, should be empty if nothing is needed
     */
    fun putResource(
        data: Any,
        routeKey: RouteKey,
        vararg params: Any
    ): Completable {
        val uri = router.resolve(routeKey,*params)
        // A call passing only data, routeKey and params resolves to this overload, because Kotlin
        // prefers the candidate that needs no default values.
        return dataSource.putResourceWithoutResult(uri, data)
    }

    /**
     * Performs a [putResourceWithoutResult] operation and returns its result as an [Completable]
     * @param data Data to send
     * @param routeKey Route Key to resolve
     * @param params Route resolution params. Must not be null, should be empty if nothing is needed
     */
    fun putResource(
        data: Any,
        routeKey: RouteKey,
        vararg params: Any,
        queryParams: List<Pair<String, String>>? = null,
        additionalHeaders: List<Pair<String, String>> = emptyList()
    ): Completable {
        // This overload is reached only when queryParams or additionalHeaders is passed by name.
        // Query values are URL-encoded, and null is passed on unchanged.
        val uri = router.resolve(routeKey,*params)
        return dataSource.putResourceWithoutResult(uri, data, queryParams?.encode(), additionalHeaders)
    }

    /**
     * Performs a [postResource] operation and returns its result as an [Single]
     * @param routeKey Route Key to resolve
     * @param params Route resolution params. Must not be null, should be empty if nothing is needed
     */
    inline fun <reified T: R> postResource(
        data: Any,
        routeKey: RouteKey,
        vararg params: Any,
        queryParams: List<Pair<String, String>> = emptyList(),
        additionalHeaders : List<Pair<String, String>> = emptyList()
    ) : Single<T> {
        val uri = router.resolve(routeKey,*params)
        val typeResolver = object : TypeReference<T>(){}
        // Unlike the put variants, query params are passed on without being encoded here.
        return dataSource.postResource(uri, typeResolver, data, queryParams, additionalHeaders)
    }

    /**
     * Performs a [postResourceWithoutResult] operation and returns its result as an [Completable]
     * @param data Data to send
     * @param routeKey Route Key to resolve
     * @param params Route resolution params. Must not be null, should be empty if nothing is needed
     */
    fun postResourceWithoutResult (
        data: Any,
        routeKey: RouteKey,
        vararg params: Any,
        queryParams: List<Pair<String, String>> = emptyList()
    ) : Completable {
        val uri = router.resolve(routeKey, *params)
        // Query params are passed on as given, with no encoding step.
        return dataSource.postResourceWithoutResult(uri, data, queryParams)
    }

    /**
     * Extension method used for removing cache of given resources after API call success
     * @param cacheKey Resources to invalidate
     */
    fun <T : Any, R: CachedResourceKey> Single<T>.andClearCache(vararg cacheKey: R) : Single<T> = doOnSuccess {
        // Keys are removed only after a successful emission. An error leaves the cache untouched.
        // R here is a method type parameter bound to CachedResourceKey, and it shadows the class's
        // R.
        cacheManager.removeResources(*cacheKey)
    }

    /**
     * Extension method used for removing cache of given resources after API call success
     * @param cacheKey Resources to invalidate
     */
    fun <R: CachedResourceKey> Completable.andClearCache(vararg cacheKey: R) : Completable = doOnComplete {
        // Keys are removed only on completion, so a failed call keeps the cached entries.
        cacheManager.removeResources(*cacheKey)
    }

    // region Cache management methods
    /**
     * Extension method used for caching result and/or managing cache invalidation after API call success or failure
     * @param cacheKey Resource to cache
     * @param forceLoad If set to true, cache is ignored
     * @param cacheError If set to true, server errors will be cached depending on configuration of [cacheKey]
     */
    fun <T : Any> Single<T>.andCache(
        cacheKey: CachedResourceKey,
        forceLoad: Boolean = false,
        cacheError: Boolean = false
    ) : Single<T> = if (forceLoad) cacheManager.forceLoadAndCacheResult(cacheKey, this, cacheError) else cacheManager.handleCache(cacheKey, this, cacheError)

    /**
     * Serves the result through the disk cache when one is configured
     * @param cacheKey Resource to cache
     */
    inline fun <reified T : Any> Single<T>.withDiskCache(cacheKey: CachedResourceKey) : Single<T> =
        diskCache?.handleCache(cacheKey, this, object : TypeReference<T>() {}) ?: this

    /**
     * Method used to manually invalidate and remove given keys from cache
     * @param keys
     */
    fun invalidateCache(vararg keys: CachedResourceKey) {
        cacheManager.removeResources(*keys)
    }

    /**
     * Method used to manually invalidate cache keys matching given predicate
     * @param predicate predicate test whether cache key should be invalidated
     */
    fun invalidateCache(predicate : (CachedResourceKey) -> Boolean) {
        // The named argument ties the predicate to that parameter of the cache manager call.
        cacheManager.invalidateCache(predicate = predicate)
    }
    //endregion

    //region Internal methods
    /** URL-encodes the values of the given query params */
    fun List<Pair<String,String>>.encode() : List<Pair<String, String>> = this.map { Pair(it.first,it.second.urlEncode()) }
    /** URL-encodes the values of the given query params, spaces included */
    fun List<Pair<String,String>>.encodeForMeniga() : List<Pair<String, String>> = this.map { Pair(it.first,it.second.urlEncodeSpaced()) }
    //endregion
}
