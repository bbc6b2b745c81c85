/*
 * Supplies the three Single sources that SecurPassRepository wraps in memory caches: full status,
 * re-enrolment status and inband status.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass

import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import io.reactivex.rxjava3.core.Single

interface SecurPassStateProvider {

    fun getFullStatusSource(): Single<SecurPassEnrolmentStatus>
    fun getReEnrolmentStatusSource(): Single<SecurPassReEnrolmentStatus>
    fun getInbandStatusSource(): Single<SecurPassInbandStatus>
}
