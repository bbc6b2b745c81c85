/*
 * Declares the authentication flow as reactive calls. Step-producing calls yield a DacsStep, token
 * and session operations complete without a value, refresh may yield a new TokenResponse, and
 * clearSession returns nothing reactive.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.model.AuthentRequestParameters
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Step-returning calls use Maybe, so they can complete with no value.
 */
interface AuthenticationManager {

    fun initAuthentication(authentParams: AuthentRequestParameters): Maybe<DacsStep>

    fun authenticateWithCredentials(credentials: Credentials): Maybe<DacsStep>

    fun cancelAuthentication(): Maybe<DacsStep>

    fun fallback(): Maybe<DacsStep>

    fun storeToken(token: TokenResponse): Completable

    fun releaseSession(): Completable

    fun revokeToken(token: String): Completable

    fun refreshToken(): Maybe<TokenResponse>

    /**
     * Returns no reactive type, so callers have nothing to subscribe to.
     */
    fun clearSession()
}
