package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Exception send by default if nothing match.
 */
class GenericAuthenticationException(message: String? = null, cause: Throwable? = null) :
    AuthenticationException(message, cause)
