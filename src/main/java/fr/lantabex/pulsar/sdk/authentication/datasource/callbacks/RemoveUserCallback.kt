package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import io.reactivex.rxjava3.core.Completable

/**
 * Both defaults complete at once, so implementers override only what they need.
 */
interface RemoveUserCallback {
    fun removeUser(userId: String, secondaryIdentifier: String?): Completable = Completable.complete()
    fun removeCurrentUser(): Completable = Completable.complete()
}
