/*
 * Holds a token endpoint reply that Jackson binds from snake_case JSON; absent fields default to
 * null or 0.
 */
package fr.lantabex.pulsar.sdkblue.datasource.auth.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * expiryTime is fixed when the object is built, so expires_in 3600 gives now plus 3,600,000 ms,
 * and a missing value means immediate expiry.
 */
data class AccessTokenResponse @JsonCreator constructor(
    @param:JsonProperty("access_token") @get:JsonProperty("access_token") val accessToken: String? = null,
    @param:JsonProperty("token_type") @get:JsonProperty("token_type") val tokenType: String? = null,
    @param:JsonProperty("expires_in") @get:JsonProperty("expires_in") val expiresIn: Int = 0
) {
    /** Expiry timestamp, in epoch milliseconds. */
    val expiryTime: Long = expiresIn * 1000L + System.currentTimeMillis()
}
