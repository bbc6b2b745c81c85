/*
 * Keeps token responses in memory per user id and returns an AccessToken only while the cached
 * response has not yet expired.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse

internal class OfflineOAuthManager {
    private val tokenCache: MutableMap<String, TokenResponse> = mutableMapOf()

    fun getAccessToken(userId: String): AccessToken? {
        val tokenResponse = tokenCache[userId]

        // expirationDate is compared with epoch milliseconds, and a value equal to the current
        // time already counts as expired.
        return if (tokenResponse == null || tokenResponse.expirationDate <= System.currentTimeMillis()) {
            null
        } else {
            AccessToken(tokenResponse)
        }
    }

    fun removeToken(userId: String) {
        tokenCache.remove(userId)
    }

    fun storeToken(userId: String, token: TokenResponse) {
        tokenCache[userId] = token
    }
}
