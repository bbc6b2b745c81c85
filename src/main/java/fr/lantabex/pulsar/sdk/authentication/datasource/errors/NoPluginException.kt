package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Exception thrown in case of Securpass auth fails
 * or device doesn't have any plugin good for NFC operation
 */
class NoPluginException : AuthenticationException()
