/*
 * Optional hooks for authentication start, user change and session end, each defaulting to an
 * already-completed Completable so implementers override only what they need.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import io.reactivex.rxjava3.core.Completable

interface AuthenticationCallback {
    fun onAuthenticationStart(): Completable {
        return Completable.complete()
    }

    fun onUserChanged(userId: String): Completable {
        return Completable.complete()
    }

    fun onSessionEnd(): Completable {
        return Completable.complete()
    }
}
