package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * SecurpassInactiveException.
 *
 */
class SecurpassInactiveException : AuthenticationException()
