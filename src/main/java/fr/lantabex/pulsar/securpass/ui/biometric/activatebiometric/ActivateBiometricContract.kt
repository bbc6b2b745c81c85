/*
 * Sets out the MVP contract for biometric activation. The view exposes screen changes, loading and
 * prompt control, and the presenter exposes a single entry point that the view calls once
 * permission is granted.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.activatebiometric

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.model.BiometricPromptModel

interface ActivateBiometricContract {

    interface View : BaseView<Presenter> {

        fun showConfirmScreen()

        fun showPinScreen()

        fun showLoading()

        fun hideLoading()

        fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel)

        fun dismissBiometricPrompt()
    }

    interface Presenter : BasePresenter<View> {

        fun biometricAuthentication()
    }
}
