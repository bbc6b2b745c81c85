package fr.lantabex.pulsar.securpass.ui.pin

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidationType

/**
 * Pairs the View and Presenter, each typed against the other through BaseView and BasePresenter.
 */
interface PinValidationContract {

    interface View : BaseView<Presenter> {
        fun showPinMismatch()
        fun showPinBlocked()
        fun showPinSuccess()
        fun clearPinFields()
        fun showError(error: Throwable)
        fun showLoader()
        fun showRemainingTries(remainingTries: Int)
        fun setSubmitEnabled(enabled: Boolean)
        fun showValidationType(pinValidationType: PinValidationType)
        fun hideLoader()
    }

    interface Presenter : BasePresenter<View> {
        fun onKeyboardDismissed()
        fun onValidate()
        fun getPin(): String
        fun onDeletePin()
        /**
         * Callers that omit the flag pass false. Kotlin forbids overrides from redeclaring this
         * default, so it is defined only here.
         */
        fun onErrorPromptedToUser(displayDifferentPinError: Boolean = false)
        fun onPinEntered(pin: String)
        fun onCancel()
        fun onRetry()
    }
}
