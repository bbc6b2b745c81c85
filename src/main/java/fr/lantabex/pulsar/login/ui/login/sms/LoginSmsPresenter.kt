/*
 * Turns screen events into LoginUseCase calls and view updates. start shows or clears a pending
 * error and then begins SMS retrieval. An incoming SMS is reduced to a code that either fills the
 * input or shows an invalid-message error, and a typed code is submitted after loading is shown.
 */
package fr.lantabex.pulsar.login.ui.login.sms

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.sms.extractCode
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.login.R
import timber.log.Timber

internal class LoginSmsPresenter(scheduler: SchedulerProvider, private val loginUseCase: LoginUseCase) :
    AbstractPresenter<LoginSmsContract.View>(scheduler), LoginSmsContract.Presenter {

    override fun onResendCode() {
        view.showLoading()
        loginUseCase.refreshSession()
    }

    override fun onSmsReceived(message: String) {
        val code = message.extractCode()
        // An empty extracted code means the message held no usable code, so nothing is filled.
        if (code.isNotEmpty()) {
            view.fillOtpCode(code)
        } else {
            view.showInvalidSmsError()
        }
    }

    override fun onOtpEntered(input: String) {
        Timber.d("SMS OTP Complete. Sending")
        view.showLoading()
        loginUseCase.submitSmsCode(input)
        loginUseCase.onSecurPassRecognized()
    }

    override fun start() {
        // Only null versus non-null matters; the returned message is replaced by a fixed resource
        // string.
        if (loginUseCase.consumeErrorMessage() == null) {
            view.hideError()
        } else {
            view.showError(fromResources(R.string.login_sms_error))
        }
        view.startSmsRetriever()
    }

}
