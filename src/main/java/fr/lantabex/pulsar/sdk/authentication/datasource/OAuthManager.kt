package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse

/**
 * OAuth token manager. In addition of having a cache of the OAuth token, this is also checking the token validity and thus to
 * determine if the token is already expired.
 */
class OAuthManager {

    private var accessToken: String? = null
    private var idToken: String? = null
    private var tokenType: String? = null
    /**
     * 0L means no token. It is compared against System.currentTimeMillis(), so it holds absolute
     * epoch milliseconds.
     */
    private var expirationTime = 0L

    /**
     * Extract the access (OAuth) token if the current one is valid.
     *
     * @return the [AccessToken] or [null] if the token is expired.
     */
    fun getValidAccessToken(): AccessToken? {
        return when {
            // Expiry is strict: at exactly expirationTime the token is already invalid. The ""
            // fallback for accessToken is never used because of the null check. A null tokenType
            // becomes "".
            accessToken != null && expirationTime > System.currentTimeMillis() -> AccessToken(accessToken ?: "", tokenType ?: "")
            else -> null
        }
    }

    /**
     * Whether the token that this manager contains is valid.
     *
     * @return true if the token is valid and false otherwise.
     */
    fun hasValidToken(): Boolean {
        return getValidAccessToken() != null
    }

    /**
     * Erase (if any) tokens.
     */
    fun clear() {
        accessToken = null
        idToken = null
        tokenType = null
        expirationTime = 0L
    }

    /**
     * Update the tokens using the provided [TokenResponse] instance.
     */
    fun update(token: TokenResponse) {
        accessToken = token.oauthToken
        idToken = token.idToken
        tokenType = token.tokenType
        // Stored as an absolute timestamp, not a lifetime. For example, 1000 with a clock at 2000
        // makes the token invalid at once. idToken is kept but never read in this class.
        expirationTime = token.expirationDate
    }
}
