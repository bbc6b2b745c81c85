/*
 * Pairs a SecurPassInbandStatus fixed at construction with each SecurPassReEnrolmentStatus it
 * receives, inband status first, so one map step carries both values.
 */
package fr.lantabex.pulsar.login.domain.login

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassReEnrolmentStatus
import io.reactivex.rxjava3.functions.Function

internal class SecurpassStatusPairer(private val status: SecurPassInbandStatus) : Function<SecurPassReEnrolmentStatus, Pair<SecurPassInbandStatus, SecurPassReEnrolmentStatus>> {
    override fun apply(it: SecurPassReEnrolmentStatus) =
        status to it

}
