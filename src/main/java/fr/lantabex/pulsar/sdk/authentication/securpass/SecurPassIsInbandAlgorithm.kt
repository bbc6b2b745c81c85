/*
 * Contract for getting the inband status, optionally forcing a check, and reporting whether
 * forcing is required.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass

import io.reactivex.rxjava3.core.Single

interface SecurPassIsInbandAlgorithm {
    fun isInband(forceCheckStatus: Boolean = false): Single<SecurPassInbandStatus>
    fun isForceCheckRequired(): Boolean
}
