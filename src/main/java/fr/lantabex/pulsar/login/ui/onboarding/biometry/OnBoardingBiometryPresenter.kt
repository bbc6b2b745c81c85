/*
 * Drives the biometry onboarding step. activateBiometry asks the view for the fingerprint
 * permission. onPermissionGranted then builds a registration prompt from the password given by
 * loginUseCase and shows it. start subscribes to the biometric manager's states, and the
 * enrollment outcome decides the step: success enables biometry, cancel or failure closes the
 * prompt, and errors open a retry-or-skip dialog.
 */
package fr.lantabex.pulsar.login.ui.onboarding.biometry

import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.login.domain.biometric.BiometricState
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.domain.onboarding.PulsarOnBoardingStepManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

/**
 * Présentateur de l'étape d'intégration de la biométrie
 */
internal class OnBoardingBiometryPresenter(
    scheduler: SchedulerProvider,
    private val pulsarOnBoardingStepManager: PulsarOnBoardingStepManager,
    private val loginUseCase: LoginUseCase,
    private val biometricManager: BiometricAuthenticationManager,
    private val autoRun: Boolean
) : AbstractPresenter<OnBoardingBiometryContract.View>(scheduler),
    OnBoardingBiometryContract.Presenter {

    override fun shouldAutoRun(): Boolean =
        biometricManager.isBiometryUsable()

    override fun isBiometryEnabled(): Boolean =
        biometricManager.hasNoEnrolledBiometrics()

    override fun skipBiometry() {
        pulsarOnBoardingStepManager.disableBiometry()
    }

    override fun activateBiometry() {
        view.requestFingerprintPermission()
    }

    override fun onPermissionGranted() {
        val password = loginUseCase.getPassword()
        try {
            // When createRegistrationPrompt returns null, no prompt is shown and no error dialog
            // appears; only a thrown error reaches the catch.
            biometricManager.createRegistrationPrompt(password)?.let { prompt ->
                view.showBiometricPrompt(prompt)
            }
        } catch (error: Throwable) {
            Timber.e(
                error,
                "Erreur lors de la création de la clef de chiffrement pour la biométrie"
            )
            // Any throwable from prompt creation leads to the same dialog as an Error state, but
            // with no state message to log.
            handleBiometricError()
        }
    }

    override fun start() {
        // Each state the manager emits is passed to handleBiometricManagerState.
        biometricManager.stateObservable.handleSubscription(::handleBiometricManagerState)
    }

    private fun handleBiometricManagerState(biometricState: BiometricState) {
        // States that match none of the branches are ignored.
        when {
            biometricState is BiometricState.EnrollmentSuccess -> pulsarOnBoardingStepManager.enableBiometry()
            // Cancelled and Failed skip the step only when autoRun is true; otherwise only the
            // prompt closes and the user stays on the step.
            biometricState == BiometricState.Cancelled || biometricState == BiometricState.Failed ->
                dismissBiometry(autoRun)
            biometricState is BiometricState.Error -> {
                handleBiometricError(biometricState)
            }
        }
    }

    /**
     * The null default serves the catch path in onPermissionGranted.
     */
    private fun handleBiometricError(biometricState: BiometricState.Error? = null) {
        biometricState?.message?.let { msg -> Timber.d(msg) }
        view.showBiometricInitialisationError(
            {
                // Retry closes the current prompt and restarts from the permission request, so the
                // whole flow runs again.
                view.cancelBiometricPrompt()
                activateBiometry()
            },
            { dismissBiometry(skip = true) }
        )
    }

    /**
     * Ferme l'invite biométrique et, lorsque [skip] est vrai, passe l'étape via [skipBiometry].
     */
    private fun dismissBiometry(skip: Boolean) {
        view.cancelBiometricPrompt()
        if (skip) {
            skipBiometry()
        }
    }
}
