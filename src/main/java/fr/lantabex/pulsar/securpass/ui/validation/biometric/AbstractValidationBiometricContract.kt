/*
 * Contract between biometric validation views and presenters. The presenter reacts to a
 * fingerprint permission grant and authenticates with the current prompt, which may be null. The
 * view handles prompt display, loaders, permission requests and result messages.
 */
package fr.lantabex.pulsar.securpass.ui.validation.biometric

import androidx.biometric.BiometricPrompt
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.model.BiometricPromptModel

interface AbstractValidationBiometricContract {

    interface View<P : Presenter<*>> : BaseView<P> {
        fun showPermissionDenied()
        fun cancelBiometricPrompt()
        fun showLoader()
        fun showProcessingMessage()
        fun showSuccess()
        fun showFingerprintError()
        fun requestFingerprintPermission()
        fun hideLoader(onHiddenCallback: (() -> Unit)? = null)
        fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel)
    }

    interface Presenter<V> : BasePresenter<V> {
        fun onFingerprintPermissionGranted()
        fun authenticate(biometricPrompt: BiometricPrompt?)
    }
}
