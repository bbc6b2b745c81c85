/*
 * Declares the view and presenter pair for the biometry onboarding step: the presenter decides on
 * activation, skipping and permission results, and the view runs permission requests, the
 * biometric prompt, its cancellation and the error dialog.
 */
package fr.lantabex.pulsar.login.ui.onboarding.biometry

import fr.lantabex.pulsar.login.domain.biometric.BiometricPromptModel
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface OnBoardingBiometryContract {

    interface View : BaseView<Presenter> {
        fun requestFingerprintPermission()
        fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel)
        fun cancelBiometricPrompt()
        fun showBiometricInitialisationError(onRetry: () -> Unit, onCancel: () -> Unit)
    }

    interface Presenter : BasePresenter<View> {
        fun skipBiometry()
        fun activateBiometry()
        fun shouldAutoRun(): Boolean
        fun isBiometryEnabled(): Boolean
        fun onPermissionGranted()
    }
}
