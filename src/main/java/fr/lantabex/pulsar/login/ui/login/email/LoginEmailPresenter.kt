package fr.lantabex.pulsar.login.ui.login.email

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

/**
 * Domain middleware in charge of the Login OTP by email.
 *
 * @constructor creates the presenter
 *
 * @param scheduler use to switch between threads
 * @param loginUseCase use to run the login steps
 */
internal class LoginEmailPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
) : AbstractPresenter<LoginEmailContract.View>(scheduler),
    LoginEmailContract.Presenter {

    override fun start() {
        // Without error message, hide the error text; otherwise show the error.
        if (loginUseCase.consumeErrorMessage() == null) {
            view.hideError()
        } else {
            // The use case's message is only checked for null; the shown text is always the fixed
            // resource.
            view.showError(fromResources(R.string.z2))
        }
    }

    override fun resendCode() {
        // Loading is shown first; refreshing the session is how a new code is requested.
        view.showLoading()
        loginUseCase.refreshSession()
    }

    override fun onOtpComplete(input: String) {
        // The log holds a fixed message, never the OTP itself.
        Timber.d("Email OTP Complete. Sending")
        view.showLoading()
        loginUseCase.submitEmailCode(input)
        loginUseCase.onSecurPassRecognized()
    }
}
