/*
 * Adapts the SecurPass state use case and in-band algorithm to the SDK's SecurPassStateProvider
 * contract, exposing each status as an Rx Single. Enrolment and re-enrolment statuses both come
 * from fetchState(true) and differ only in how that state is mapped. The in-band status is
 * delegated entirely to SecurPassIsInbandAlgorithm.
 */
package fr.lantabex.pulsar.securpass.domain.interop

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassIsInbandAlgorithm
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassReEnrolmentStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import io.reactivex.rxjava3.core.Single

class PulsarSecurPassStateProvider(
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val securPassIsInbandAlgorithm: SecurPassIsInbandAlgorithm,
    private val pulsarConf: PulsarConfiguration,
    private val securPassSDK: SecurPassSDK
) : SecurPassStateProvider {

    override fun getFullStatusSource(): Single<SecurPassEnrolmentStatus> =
        securPassStateUseCase.fetchState(true).map { it.securPassEnrolmentStatus }

    /**
     * Wrapped in Single.defer so isInband() is invoked afresh on each subscription rather than
     * once when this method is called.
     */
    override fun getInbandStatusSource(): Single<SecurPassInbandStatus> =
        Single.defer { inbandSource() }

    override fun getReEnrolmentStatusSource(): Single<SecurPassReEnrolmentStatus> =
        securPassStateUseCase.fetchState(true).map {
            // Checked first, so a state that is both enrolled elsewhere and reinstalled yields
            // TRANSFER_FROM_OTHER_DEVICE; NOT_AVAILABLE is returned only when neither condition
            // holds.
            if (it.isUserEnrolledElsewhereActive()) {
                SecurPassReEnrolmentStatus.TRANSFER_FROM_OTHER_DEVICE
            } else if (it.securPassEnrolmentStatus.hasUserReinstallAndLooseSecurpass()) {
                SecurPassReEnrolmentStatus.REINSTALLATION
            } else {
                SecurPassReEnrolmentStatus.NOT_AVAILABLE
            }
        }

    private fun inbandSource() = securPassIsInbandAlgorithm.isInband()
}
