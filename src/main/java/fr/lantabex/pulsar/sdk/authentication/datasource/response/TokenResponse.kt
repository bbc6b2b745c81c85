/*
 * Holds an OAuth token result with an absolute expiry, built by Jackson from a JSON body or from
 * the query parameters of a redirect URL. Every public constructor turns the lifetime in seconds
 * into an epoch-millisecond deadline when the object is created, so the deadline counts from
 * creation rather than from when the server issued the token.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import okhttp3.HttpUrl

/**
 * Receives the already computed deadline; the public constructors reach it only after
 * expirationInMillis has run.
 */
class TokenResponse private constructor(val oauthToken: String?,
                    val expirationDate: Long,
                    val idToken: String?,
                    val tokenType: String?,
                    val refreshToken: String?) {

    /**
     * @param expiresIn duration in seconds before the token expires
     */
    constructor(oauthToken: String?,
                expiresIn: Long?,
                idToken: String?,
                tokenType: String?,
                refreshToken: String?) : this(
            oauthToken,
            expirationInMillis(expiresIn),
            idToken,
            tokenType,
            refreshToken
    )

    /**
     * The JSON body has no id token, so objects Jackson builds here have a null idToken.
     */
    @JsonCreator
    constructor(
            @JsonProperty("access_token") oauthToken: String?,
            @JsonProperty("expires_in") expiresIn: Long?,
            @JsonProperty("token_type") tokenType: String?,
            @JsonProperty("refresh_token") refreshToken: String?
    ) : this(
            oauthToken,
            expirationInMillis(expiresIn),
            null,
            tokenType,
            refreshToken
    )

    /**
     * A missing expires_in gives null, so the token expires at creation time; a non-numeric value
     * makes toLong throw NumberFormatException.
     */
    constructor(url: HttpUrl) : this(
            url.queryParameter("access_token"),
            url.queryParameter("expires_in")?.toLong(),
            url.queryParameter("id_token"),
            url.queryParameter("token_type"),
            url.queryParameter("refresh_token")
    )

    /**
     * Example: expiresIn 3600 at a clock of 1,000,000 ms gives 4,600,000; null gives the current
     * time.
     */
    companion object {
        /**
         * @param expValidityInSecond back-end API time in seconds
         * @return Unix timestamp time in milliseconds after which this [TokenResponse] expires.
         */
        fun expirationInMillis(expValidityInSecond: Long?): Long =
                System.currentTimeMillis() + ((expValidityInSecond ?: 0L) * 1000)
    }
}
