/*
 * Marker type for caches of non-null values; it declares no members.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass.cache

interface SecurPassCache<T : Any>
