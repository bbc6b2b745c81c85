/*
 * Thrown by PersistentCache when a stored entry's expiry time has passed.
 */
package fr.lantabex.pulsar.sdk.datasource.cache

class CachedExpiredException(message: String? = null): Exception(message)
