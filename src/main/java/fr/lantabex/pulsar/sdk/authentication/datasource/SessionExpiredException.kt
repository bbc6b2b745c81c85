/*
 * Plain Exception subclass whose message and cause both default to null.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource


class SessionExpiredException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
