/*
 * Drives the password or PIN entry screen. It keeps the typed PIN and uses the credentials' length
 * range to decide when to submit on its own or enable the submit button. Submit, cancel and
 * lost-password actions go to LoginUseCase. setMode must be called before start, because start
 * reads the mode to pick the title and to hide the lost-password link and user menu in change and
 * temporary modes. start also reloads the length range and handles any pending error message.
 */
package fr.lantabex.pulsar.login.ui.login.password

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.sdk.authentication.datasource.Dsp2AuthManager
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * Input-Password implementation of the [LoginPasswordContract.Presenter]
 */
internal class InputPasswordPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val configuration: PulsarConfiguration,
    private val loginUserManager: LoginUserManager
) : AbstractPresenter<LoginPasswordContract.View>(scheduler), LoginPasswordContract.Presenter {

    // Default length from DSP2
    private var pinLengthRange = Dsp2AuthManager.DEFAULT_SIZE_RANGE

    override val maxPinLength: Int
        get() = pinLengthRange.second

    private val minPinLength: Int
        get() = pinLengthRange.first

    override val isLoginAllowed: Boolean
        get() = loginUseCase.isBiometryAvailable()

    override var pin: String = ""
        private set

    private var isKnownUser = false

    private var mode = InputPasswordMode.Default

    override fun start() {
        // Replaces the DSP2 default with the range from the current credentials; first is the
        // minimum length and second the maximum.
        pinLengthRange = loginUseCase.getCurrentCredentials()
        val isChangePassword = mode == InputPasswordMode.PasswordChange
        val isTemporaryPassword = mode == InputPasswordMode.TemporaryPassword

        when (mode) {
            InputPasswordMode.TemporaryPassword -> view.showTitle(R.string.login_password_temporary_title)
            InputPasswordMode.PasswordChange -> view.showTitle(R.string.login_password_change_title)
            else -> view.showTitle(R.string.login_password_title)
        }
        val isSiegeCertificate = loginUseCase.authenticationType.isSiegeCertificate()
        // The link appears only in Default mode, only with the feature enabled, and only when the
        // authentication type is not a siege certificate.
        if (configuration.isFeatureEnabled(LoginFeatures.LOST_PASSWORD) &&
            !isChangePassword && !isTemporaryPassword && !isSiegeCertificate
        ) view.showLostPasswordLink()

        isKnownUser = loginUserManager.hasUserFlag(loginUseCase.userParameters)
        if (isKnownUser && !isChangePassword && !isTemporaryPassword) {
            view.showUserMenu(UserMenuEntry.User(loginUseCase.userParameters))
        }

        // Unknown users get a popup with the default title and button. Known users who use
        // biometry get a popup with the biometry title and button. Other known users get an inline
        // error. With no message, the inline error is cleared.
        val errorMessage = loginUseCase.consumeErrorMessage()
        if (errorMessage == null) {
            view.showError(null)
        } else {
            if (!isKnownUser) {
                view.showErrorPopup(errorMessage)
            } else if (loginUseCase.isUseBiometry()) {
                view.showErrorPopup(
                    errorMessage,
                    R.string.login_password_biometry_error_title,
                    R.string.login_password_error_popup_button
                )
            } else {
                view.showError(errorMessage)
            }
        }
    }

    override fun setMode(inputPasswordMode: InputPasswordMode) {
        mode = inputPasswordMode
    }

    override fun clearPin() {
        pin = ""
        updateSubmitState(true)
    }

    override fun addDigit(pin: String) {
        // Input past maxPinLength is dropped, but the submit state is still re-evaluated.
        if (this.pin.length < maxPinLength) {
            this.pin += pin
        }

        updateSubmitState(true)
    }

    override fun deleteDigit() {
        // On an empty pin, dropLast returns an empty string, so the pin stays empty.
        pin = pin.dropLast(1)
        updateSubmitState(true)
    }

    override fun submitPin() {
        onSubmitPin(pin)
    }

    /**
     * True whenever the range allows more than one length, such as (4, 6). With a fixed range such
     * as (6, 6) it is false, and typing the sixth digit submits at once.
     */
    override fun isPinIncomplete() = minPinLength != maxPinLength

    override fun onForgotPasswordClick() {
        loginUseCase.startLoginAfterCheck()
    }

    override fun onCancelClick() {
        view.showProgress()
        // Shows progress before asking the use case to refresh the session.
        loginUseCase.refreshSession()
    }

    fun onSubmitPin(password: String) {
        // Progress is shown before the password goes to the use case, so the screen shows it is
        // busy during submission.
        view.showProgress()
        loginUseCase.submitPassword(password)
        loginUseCase.onSecurPassRecognized()
    }

    private fun updateSubmitState(isNumeric: Boolean) {
        if (isNumeric) {
            // Keep a user-friendly way to submit without focus on 'submit' button.
            if (!isPinIncomplete() && pin.length == maxPinLength) {
                onSubmitPin(pin)
            } else {
                view.setSubmitEnabled(pin.length >= minPinLength)
            }
        } else {
            view.setSubmitEnabled(pin.isNotEmpty())
        }
    }
}
