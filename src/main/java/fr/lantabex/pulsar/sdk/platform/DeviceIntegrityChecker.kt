/*
 * Declares obtaining a device integrity token for a given nonce, as a Single.
 */
package fr.lantabex.pulsar.sdk.platform

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

interface DeviceIntegrityChecker {
    fun requestIntegrityToken(nonce: String, scheduler: Scheduler): Single<String>
}
