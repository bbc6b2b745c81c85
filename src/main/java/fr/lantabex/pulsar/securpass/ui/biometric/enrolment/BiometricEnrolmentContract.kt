/*
 * Declares the two roles of the biometric enrolment screen: the view shows or hides loading,
 * errors and the biometric prompt, and the presenter reacts to user choices and to the permission
 * result.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.enrolment

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.model.BiometricPromptModel

interface BiometricEnrolmentContract {

    interface View : BaseView<Presenter> {
        fun showLoading()

        fun hideLoading()

        fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel)

        fun showError()

        fun cancelBiometricPrompt()
    }

    interface Presenter : BasePresenter<View> {
        fun loadBiometricPrompt(keyringId: String)

        fun skipEnrolment()

        fun biometricAuthentication()
    }
}
