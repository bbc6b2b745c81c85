/*
 * Defines the exchange between the password change presenter and its view. The presenter receives
 * initialization, back and biometry permission events. The view renders LoginScreen states, shows
 * biometric prompts, starts authentication and closes itself.
 */
package fr.lantabex.pulsar.login.ui.login.changepassword

import fr.lantabex.pulsar.login.domain.biometric.BiometricPromptModel
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.login.ui.login.model.LoginScreen
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ChangePasswordContract {

    interface Presenter : BasePresenter<View> {

        fun initialize(isFromAuthent: Boolean)

        fun handleBackPress(isFromAuthent: Boolean): Boolean

        fun onBiometryEnabled()

        fun onBiometryCancelled()
    }

    interface View : BaseView<Presenter>, LoginCallback {

        override fun onDismiss()

        fun renderScreen(loginScreen: LoginScreen)

        fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel)

        fun startAuthentication()

        fun close()
    }
}
