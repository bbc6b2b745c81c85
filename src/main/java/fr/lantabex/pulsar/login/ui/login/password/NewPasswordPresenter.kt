/*
 * Runs a two-step new-password PIN entry. Digits build a first password until it reaches the
 * maximum length, then a confirmation step collects a second value. When the confirmation is as
 * long as the first, equal values go to the login use case and different ones reset both with a
 * mismatch error. start() must run first, because it loads the allowed length range from the
 * current credentials. Back press during confirmation returns to the first step.
 */
package fr.lantabex.pulsar.login.ui.login.password

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.Dsp2AuthManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class NewPasswordPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val tagManager: TagManager,
) : AbstractPresenter<LoginPasswordContract.View>(scheduler), LoginPasswordContract.Presenter {

    /**
     * Buffer for the first step; pin exposes this or confirmPassword depending on isFirstEntry.
     */
    private var firstPassword = ""
    private var confirmPassword = ""
    /**
     * True during the first step and false during confirmation; showConfirmStep and resetWithError
     * switch it.
     */
    private var isFirstEntry = true

    // first = minimum password length, second = maximum password length
    private var pinLengthRange = Dsp2AuthManager.DEFAULT_SIZE_RANGE

    private val minPinLength: Int
        get() = pinLengthRange.first

    /**
     * Clears both buffers and returns to the first step; a null errorMsg, as sent by back press,
     * resets without showing an error.
     */
    private fun resetWithError(errorMsg: Int? = null) {
        firstPassword = ""
        confirmPassword = ""
        isFirstEntry = true
        view.showTitle(R.string.login_new_password_title)
        view.clearPinDisplay()
        view.setPinEnabled(false)
        view.setInfoBoxVisible(true)
        errorMsg?.let {
            view.showError(fromResources(errorMsg))
        }
    }

    private fun showConfirmStep() {
        isFirstEntry = false
        view.showTitle(R.string.login_new_password_confirm_title)
        view.clearPinDisplay()
        view.setPinEnabled(true)
        view.setInfoBoxVisible(false)
        tagManager.tag("connexion_aide:nouveaumotdepasse:confirmeznouveaumotdepasse__affichageaide:nouveaumotdepasse:confirmeznouveaumotdepasse")
    }

    /**
     * Acts only once the confirmation is as long as the first entry: with first "1234", confirm
     * "12" does nothing and "1243" triggers the mismatch reset.
     */
    private fun checkConfirmation() {
        if (confirmPassword.length == firstPassword.length) {
            if (firstPassword == confirmPassword) {
                // Submits the password, then signals recognition, then shows progress, in that
                // order.
                loginUseCase.submitPassword(firstPassword)
                loginUseCase.onSecurPassRecognized()
                view.showProgress()
            } else {
                tagManager.tag("connexion_aide:reinitialisermotdepasseko__affichageaide:reinitialisermotdepasseko", "typeErreur" to "mot de passe non identique")
                resetWithError(R.string.login_new_password_mismatch_error)
            }
        }
    }

    /**
     * With a variable range such as (4, 6), this only toggles submit, enabled from 4 digits on;
     * with a fixed range such as (6, 6), the sixth digit moves to confirmation.
     */
    private fun validateFirstEntry() {
        if (isPinIncomplete()) {
            view.setSubmitEnabled(firstPassword.length >= minPinLength)
        } else {
            if (firstPassword.length == maxPinLength) {
                showConfirmStep()
            }
        }
    }

    override val pin: String get() = if (isFirstEntry) firstPassword else confirmPassword

    override val maxPinLength: Int get() = pinLengthRange.second

    /**
     * True whenever the allowed length is not a single fixed value.
     */
    override fun isPinIncomplete(): Boolean = minPinLength != maxPinLength

    /**
     * Extra digits on the first step are ignored at max length; confirmation digits are not capped
     * here.
     */
    override fun addDigit(pin: String) {
        if (isFirstEntry) {
            if (firstPassword.length >= maxPinLength) return
            firstPassword += pin
            validateFirstEntry()
        } else {
            confirmPassword += pin
            checkConfirmation()
        }
    }

    /**
     * Deleting on the first step re-evaluates submit enablement; deleting during confirmation only
     * shortens that buffer.
     */
    override fun deleteDigit() {
        if (isFirstEntry) {
            firstPassword = firstPassword.dropLast(1)
            validateFirstEntry()
        } else {
            confirmPassword = confirmPassword.dropLast(1)
        }
    }

    override fun start() {
        pinLengthRange = loginUseCase.getCurrentCredentials()

        view.showTitle(R.string.login_new_password_title)
        view.setInfoBoxVisible(true)

        // Consumes the pending error, so it is shown once; a null clears any displayed error.
        loginUseCase.consumeErrorMessage().also {
            if (it == null) {
                view.showError(null)
            } else {
                view.showError(it)
                tagManager.tag("connexion_aide:reinitialisermotdepasseko__affichageaide:reinitialisermotdepasseko")
            }
        }
    }

    /**
     * Clears only the active buffer and does not refresh the view.
     */
    override fun clearPin() {
        if (isFirstEntry) firstPassword = "" else confirmPassword = ""
    }

    override fun onCancelClick() {}

    override fun submitPin() {}

    override fun onForgotPasswordClick() {}

    override fun setMode(inputPasswordMode: InputPasswordMode) {}

    override val isLoginAllowed: Boolean = false

    override fun isCancelable(): Boolean = super<LoginPasswordContract.Presenter>.isCancelable()

    override fun isDismissible(): Boolean = super<LoginPasswordContract.Presenter>.isDismissible()

    /**
     * During confirmation, consumes the back press and restarts entry; on the first step, or if
     * anything throws, returns false so normal back handling proceeds.
     */
    override fun isBackPressEnabled(): Boolean {
        return try {
            if (!isFirstEntry) {
                resetWithError()
                true
            } else false
        } catch (e: Throwable) {
            false
        }
    }
}
