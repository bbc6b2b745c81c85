package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.model.AuthentRequestParameters
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Session-returning calls use Maybe<*>, so they can complete with no value.
 */
interface AuthenticationManager {

    fun authenticate(authentParams: AuthentRequestParameters): Maybe<*>

    fun authenticateWithCredentials(credentials: Credentials): Maybe<*>

    fun storeToken(token: TokenResponse): Completable

    fun logout(): Completable

    fun revokeToken(token: String): Completable

    fun getSession(): Maybe<*>

    fun getCurrentSession(): Maybe<*>

    fun refreshToken(): Maybe<*>

    fun clearSession()
}
