package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Exception thrown to unlock webview authentication.
 *
 */
class FallBackException : AuthenticationException()
