/*
 * Chooses between a legacy and a Pulsar SecurPassStateProvider from the configuration's
 * isUseLegacy flag, separately for each of the three status streams. The choice is made lazily
 * when a stream is subscribed.
 */
package fr.lantabex.pulsar.securpass.domain.interop

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassReEnrolmentStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.securpass.configuration.isUseLegacy
import io.reactivex.rxjava3.core.Single

internal class SecurPassStateProviderWrapper(
    private val legacyDelegate: SecurPassStateProvider,
    private val pulsarDelegate: PulsarSecurPassStateProvider,
    private val pulsarConf: PulsarConfiguration
) : SecurPassStateProvider {

    private fun selectProvider(): SecurPassStateProvider =
        if (pulsarConf.isUseLegacy) {
            legacyDelegate
        } else {
            pulsarDelegate
        }

    /**
     * Single.defer makes the provider get picked at subscription time, not when the Single is
     * built. A flag change between building and subscribing is therefore honoured, and each
     * resubscription picks again.
     */
    override fun getFullStatusSource(): Single<SecurPassEnrolmentStatus> =
        Single.defer { selectProvider().getFullStatusSource() }

    override fun getInbandStatusSource(): Single<SecurPassInbandStatus> =
        Single.defer { selectProvider().getInbandStatusSource() }

    override fun getReEnrolmentStatusSource(): Single<SecurPassReEnrolmentStatus> =
        Single.defer { selectProvider().getReEnrolmentStatusSource() }
}
