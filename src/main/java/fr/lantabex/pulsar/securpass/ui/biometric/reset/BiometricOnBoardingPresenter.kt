/*
 * Drives the biometric onboarding screen: starting fetches the SecurPass state and deletes the
 * matching keyring entry when one exists, while skipping starts onboarding.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.reset

import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase

internal class BiometricOnBoardingPresenter(
    scheduler: SchedulerProvider,
    private val onBoardingSecurPass: OnBoardingSecurPass,
    private val biometricManager: BiometricSecurPassManager,
    private val securPassStateUseCase: SecurPassStateUseCase
) : AbstractPresenter<BiometricOnBoardingContract.View>(scheduler), BiometricOnBoardingContract.Presenter {

    override fun skipOnBoarding() {
        onBoardingSecurPass.startOnboarding()
    }

    override fun start() {
        super.start()

        // The first callback handles a fetched state and the second handles errors, so a failed
        // fetch leaves the keyring untouched.
        securPassStateUseCase.fetchState().handleSubscription({
                // The id used for deletion comes from the same fetched state.
                if (biometricManager.hasKeyringForStatus(it)) {
                    biometricManager.deleteKeyringEntry(it.getSecurPassId())
                }
            },
            // Errors are deliberately ignored
            { }
        )
    }
}
