package fr.lantabex.pulsar.login.ui.login.email

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Contract for the Login OTP by email.
 *
 * Defines basic communication between the View and the Presenter.
 */
internal interface LoginEmailContract {

    /**
     * [BaseView] for Login OTP by email.
     */
    interface View : BaseView<Presenter> {

        /**
         * Display the loading elements to signal that the login email is being processed.
         */
        fun showLoading()

        /**
         * Display the login email error when something has happened.
         *
         * @param error error details
         */
        fun showError(error: StringFactory)

        /**
         * Update the UI when the login has no error message to display.
         */
        fun hideError()
    }

    /**
     * [BasePresenter] for Login OTP by email.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * Resend the email to validate the login.
         */
        fun resendCode()

        /**
         * Invoked when the user has typed the OTP.
         *
         * @param input the One-Time-Password received by e-mail
         */
        fun onOtpComplete(input: String)
    }
}
