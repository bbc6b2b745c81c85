/*
 * Stores values as JSON strings with an absolute expiry time in a preferences-backed store, and
 * reads them back as typed values. putToCache serializes the value and records the current time
 * plus the key's expires offset. getFromCache wraps the lookup in a Single, so the read, the
 * expiry check and the parsing run only on subscription. A missing entry fails with
 * ValueNotFoundException; an expired one is deleted first and then fails with
 * CachedExpiredException, so a later read finds it missing.
 */
package fr.lantabex.pulsar.sdk.datasource.cache

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.comm.utils.date.Clocks
import fr.lantabex.pulsar.sdk.domain.dao.PersistentCacheSharedPref
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import io.reactivex.rxjava3.core.Single

class PersistentCache(
    private val persistentCacheSharedPref: PersistentCacheSharedPref,
    private val objectMapper: ObjectMapperWrapper,
    private val clocks: Clocks
) {

    private fun <T : Any> fetchCached(key: CachedResourceKey, type: TypeReference<T>): T {
        val timestampResource = persistentCacheSharedPref.getResource(key) ?: throw ValueNotFoundException()
        // Deleting before throwing keeps stale data from staying in the store.
        if (isExpired(timestampResource.timestamp)) {
            persistentCacheSharedPref.removeResource(key)
            throw CachedExpiredException()
        }
        return objectMapper.readFromString(timestampResource.data, type)
    }

    /**
     * A null timestamp never expires; with a timestamp of 1000, a current time of 1001 is expired
     * but exactly 1000 is not.
     */
    private fun isExpired(timestamp: Long?): Boolean {
        return timestamp?.let { it < clocks.currentTimeMillis() }.orFalse()
    }

    fun <T : Any> getFromCache(key: CachedResourceKey, type: TypeReference<T>): Single<T> {
        // Exceptions thrown inside the callable reach subscribers as Single errors instead of
        // being thrown here.
        return Single.fromCallable { fetchCached(key, type) }
    }

    fun putToCache(key: CachedResourceKey, value: Any) {
        val stringValue = objectMapper.writeAsString(value)
        val expires = key.expires
        // The expiry time is absolute: with expires 60000 at time 1000, the entry expires after
        // 61000.
        val timestamp = clocks.currentTimeMillis() + expires
        val generateCachedWrapper = PersistentResourceWrapper(stringValue, timestamp)
        persistentCacheSharedPref.putResource(key, generateCachedWrapper)
    }
}
