/*
 * Decides whether in-band digital marketing is shown: when isDigitalMarketingAfterUsage is set,
 * the fetched state must be eligible with the user not enrolled; otherwise it emits false without
 * fetching any state.
 */
package fr.lantabex.pulsar.securpass.domain.digitalmarketing

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.configuration.isDigitalMarketingAfterUsage
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import io.reactivex.rxjava3.core.Single

class InBandDigitalMarketingHandler(
    private val pulsarConfiguration: PulsarConfiguration,
    private val securPassStateUseCase: SecurPassStateUseCase
) {

    fun shouldDisplay(): Single<Boolean> {
        return if (pulsarConfiguration.isDigitalMarketingAfterUsage) {
            securPassStateUseCase.fetchState().map { it.isEligible() && it.isUserNotEnrolled() }
        } else {
            Single.just(false)
        }
    }

}
