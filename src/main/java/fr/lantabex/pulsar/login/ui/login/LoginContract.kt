/*
 * Defines the view and presenter pair for the login flow. View lists what the screen can show or
 * how it can finish: screens, loaders, errors, SecurPass, biometric prompts, messages and
 * transaction confirmation. Presenter receives user input, lifecycle events, deep and universal
 * links, retries and cancellation. Each interface extends its SDK base type and is parameterised
 * by the other.
 */
package fr.lantabex.pulsar.login.ui.login

import fr.lantabex.pulsar.login.domain.biometric.BiometricPromptModel
import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.domain.login.ClientType
import fr.lantabex.pulsar.login.ui.login.model.LoginScreen
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Being internal, the contract is visible only inside this module.
 */
internal interface LoginContract {

    interface View : BaseView<Presenter> {
        fun hideContent()
        fun finishWithSecurPassError()
        fun showLoader()
        fun finishForProtectedPersonRedirection()
        fun showProgress()
        fun finishView()
        fun showScreen(loginScreen: LoginScreen, forceRebind: Boolean)
        fun showTransactionConfirmation(transactionId: String, fallback: Boolean)
        fun showLoginError(error: LoginScreen.Error)
        fun showSecurPass(securPassConf: LoginScreen.SecurPassInBand)
        fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel)
        fun showMessage(message: StringFactory, shouldDisplayUnlockButton: Boolean)
        fun showError(error: Throwable?)
        /**
         * Because error defaults to null, callers may cancel and close without giving a cause.
         */
        fun cancelAndClose(error: Throwable? = null)
    }

    interface Presenter : BasePresenter<View> {
        fun onViewResumed()
        fun onAuthenticationTypeSelected(type: AuthenticationType)
        /**
         * identifier is required and secondaryIdentifier is nullable, so implementations must
         * accept a missing second value.
         */
        fun onCredentialsSubmitted(identifier: String, secondaryIdentifier: String?)
        /**
         * The OTP code and the selected date are nullable, so presenters must handle an absent
         * value.
         */
        fun onOtpCodeEntered(code: String?)
        fun onDateSelected(date: String?)
        fun onTokenReceived(token: String)
        fun onRetry()
        fun onError(throwable: Throwable)
        fun onSecurPassConfigured(securPassConf: LoginScreen.SecurPassInBand)
        fun onCancel()
        fun onLoginButtonClicked()
        fun onCreateAccountClicked()
        fun onBackPressed()
        fun onViewAttached()
        fun handleDeepLink(fromDeepLink: Boolean)
        fun canHandleBack(): Boolean
        fun loadClientData(showLoader: Boolean, typeClient: ClientType)
        fun abort()
        fun onLoginRequested()
        fun onUniversalLinkReceived(universalLink: Boolean)
        fun clearSession()
    }
}
