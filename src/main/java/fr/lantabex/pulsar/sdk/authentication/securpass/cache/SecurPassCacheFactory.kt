/*
 * Builds SecurPassMemoryCache instances, passing every argument through unchanged; the repository
 * uses it for its three caches. errorValue receives the load failure and returns the value stored
 * in its place.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass.cache

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class SecurPassCacheFactory {

    fun <T : Any> createCache(
        scheduler: Scheduler,
        stateProvider: Single<T>,
        errorValue: (Throwable) -> T,
        errorMessage: String,
        throttleDurationInSecond: Long,
    ): SecurPassMemoryCache<T> {
        return SecurPassMemoryCache(
            scheduler = scheduler,
            stateProvider = stateProvider,
            errorValue = errorValue,
            errorMessage = errorMessage,
            throttleDurationInSecond = throttleDurationInSecond
        )
    }
}
