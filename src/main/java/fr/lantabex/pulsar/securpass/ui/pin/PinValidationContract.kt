/*
 * Declares the contract between a PIN entry screen and its presenter. The view exposes loader,
 * error and finish actions, and the presenter takes user events such as digit entry, deletion,
 * retry and fallback. The two are linked through the base generic types.
 */
package fr.lantabex.pulsar.securpass.ui.pin

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidationType

interface PinValidationContract {

    interface View : BaseView<Presenter> {
        fun showForgotPin()
        fun finishCanceled()
        fun openBlockedPin()
        fun dismissLoader()
        fun showError(error: Throwable)
        fun showLoader()
        fun showRemainingTries(remainingTries: Int)
        fun setSubmitEnabled(enabled: Boolean)
        fun showPinRulesError(pinValidationType: PinValidationType)
        fun finishWithFallbackResult()
    }

    interface Presenter : BasePresenter<View> {
        fun onDismissed()
        fun clearPin()
        fun getPin(): String
        fun onFallback()
        /**
         * Callers may omit the flag, which then defaults to false.
         */
        fun onErrorPromptedToUser(displayDifferentPinError: Boolean = false)
        fun onPinEntered(pin: String)
        fun onDeleteLastDigit()
        fun onRetry()
    }
}
