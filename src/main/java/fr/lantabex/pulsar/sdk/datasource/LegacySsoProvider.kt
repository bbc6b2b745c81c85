package fr.lantabex.pulsar.sdk.datasource

import io.reactivex.rxjava3.core.Completable

/**
 * Responsible for providing the legacy SSO.
 */
interface LegacySsoProvider {

    /**
     * Success or failure is reported only by the returned Completable.
     */
    fun login(): Completable

    fun logout(): Completable
}
