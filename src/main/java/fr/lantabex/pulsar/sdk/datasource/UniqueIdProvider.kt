package fr.lantabex.pulsar.sdk.datasource

import java.util.UUID

/**
 * Responsible for Providing UniqueId to be shared between all Http requests.
 */
class UniqueIdProvider {

    /**
     * Internal value of the generated Unique ID.
     */
    private var cachedId: String? = null

    /**
     * Get the cached [String] unique ID, generating it first if needed.
     */
    fun getCachedId(): String {
        // The first call generates the ID. Later calls reuse it until generateId() replaces it.
        return cachedId ?: generateId()
    }

    /**
     * Generate a unique [String] and cache it.
     */
    fun generateId(): String = UUID.randomUUID().toString().also {
        cachedId = it
    }
}
