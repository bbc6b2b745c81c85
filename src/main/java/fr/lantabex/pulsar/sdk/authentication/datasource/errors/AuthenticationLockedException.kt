package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Exception thrown when user is locked.
 *
 * @constructor Create empty Authentication locked exception
 */
class AuthenticationLockedException : AuthenticationException()
