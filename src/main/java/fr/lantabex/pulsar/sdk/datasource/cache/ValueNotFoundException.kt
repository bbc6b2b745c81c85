/*
 * Thrown by PersistentCache when nothing is stored under the requested key.
 */
package fr.lantabex.pulsar.sdk.datasource.cache

class ValueNotFoundException(message: String? = null) : Exception(message)
