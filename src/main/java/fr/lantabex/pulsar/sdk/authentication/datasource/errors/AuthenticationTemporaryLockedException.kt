package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Exception thrown when authentication is temporary locked
 *
 * @param message Message of the lock.
 */
class AuthenticationTemporaryLockedException(override val message: String) : AuthenticationException(message)
