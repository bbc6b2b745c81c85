package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Invalid token exception
 *
 * @constructor Create empty Invalid token exception
 */
class InvalidTokenException protected constructor() : AuthenticationException() {
    private lateinit var error: String
}
