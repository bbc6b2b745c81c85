/*
 * Supplies the session refresh call: on completion KeepAliveManager publishes ACTIVE, and an error
 * while IN_PROGRESS publishes TIME_OUT, then STOPPED.
 */
package fr.lantabex.pulsar.sdk.datasource.keepalive

import io.reactivex.rxjava3.core.Completable

interface KeepAliveCaller {
    fun refresh(): Completable
}
