/*
 * Groups the URI, client id, redirect URI and optional state value.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.model

data class TppParameters(
        val uri: String,
        val clientId: String,
        val redirectUri: String,
        val state: String?
)
