/*
 * Carries an authorization outcome whose redirect URL and token both default to null.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

data class FinalizeAuthorize(
    val redirectUrl: String? = null,
    val token: TokenResponse? = null
)
