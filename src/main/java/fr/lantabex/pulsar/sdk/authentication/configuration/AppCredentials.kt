/*
 * Declares the client id and secret pair used for authentication.
 */
package fr.lantabex.pulsar.sdk.authentication.configuration

interface AppCredentials {
    val clientId: String
    val clientSecret: String
}
