package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Base dacs Exception type
 */
sealed class AuthenticationException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
