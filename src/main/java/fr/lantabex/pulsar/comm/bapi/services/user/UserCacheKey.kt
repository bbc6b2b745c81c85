/*
 * Builds a cache key string by putting a fixed prefix before a user hash, and detects keys that
 * carry that prefix.
 */
package fr.lantabex.pulsar.comm.bapi.services.user

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Resource key for user resources cache
 */
data class UserCacheKey(private val userHash: String): CachedResourceKey {
    override fun serialize(): String  = "bapi_user_$userHash"

    companion object {
        fun isUserCacheKey(key: CharSequence) = key.startsWith("bapi_user_")
    }
}
