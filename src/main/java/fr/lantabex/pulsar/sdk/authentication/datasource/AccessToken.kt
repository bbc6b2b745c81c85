/*
 * Pairs a token with its type; equality and hashing use both fields, and toString prints the type,
 * a space, then the token.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse

class AccessToken(
    val token: String,
    private val tokenType: String
) {

    /**
     * Null response fields become empty strings, so a missing type gives a toString with a leading
     * space.
     */
    constructor(response: TokenResponse) : this(response.oauthToken.orEmpty(), response.tokenType.orEmpty())

    override fun toString(): String = "$tokenType $token"

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is AccessToken -> false
        token != other.token -> false
        tokenType != other.tokenType -> false
        else -> true
    }

    override fun hashCode(): Int = token.hashCode() * 31 + tokenType.hashCode()
}
