/*
 * Supplies access tokens asynchronously; SessionManager implements it by gating on keep-alive
 * state.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import io.reactivex.rxjava3.core.Single

interface TokenProvider {
    fun getAccessToken(): Single<AccessToken>
}
