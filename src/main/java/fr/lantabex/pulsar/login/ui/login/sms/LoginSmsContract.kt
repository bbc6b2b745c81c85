/*
 * Defines the SMS code login screen's two sides: the presenter takes resend requests, parsed SMS
 * text and typed codes, and drives the view's loading, error and fill states.
 */
package fr.lantabex.pulsar.login.ui.login.sms

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LoginSmsContract {
    interface View : BaseView<Presenter> {
        fun startSmsRetriever()
        fun showLoading()
        fun fillOtpCode(code: String)
        fun showInvalidSmsError()
        fun showError(error: StringFactory)
        fun hideError()
    }

    interface Presenter : BasePresenter<View> {
        fun onResendCode()
        /**
         * Receives text already parsed from an SMS intent; the presenter extracts the code itself.
         */
        fun onSmsReceived(message: String)
        fun onOtpEntered(input: String)
    }
}
