package fr.lantabex.pulsar.login.ui.login.emv

import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.login.ui.login.emv.adapters.LoginEmvListRow
import fr.lantabex.pulsar.sdk.authentication.datasource.model.EmvDacsType
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Contract for the Login OTP by EMV.
 *
 * Defines basic communication between the View and the Presenter.
 */
internal interface LoginEmvContract {

    /**
     * [BaseView] for Login OTP by EMV.
     */
    interface View : BaseView<Presenter> {

        /**
         * Display the loading elements to signal that the login EMV is being processed.
         */
        fun showLoading()

        /**
         * Display the login EMV error when something has happened.
         *
         * @param error error details
         */
        fun showError(error: StringFactory?)

        /**
         * Manages the input field state.
         */
        fun enableValidation(active: Boolean)

        /**
         * Close the login through the activity's close action.
         */
        fun closeLogin()

        /**
         * Shows the options to choose from.
         */
        fun showOptions(items: List<LoginEmvListRow>)
    }

    /**
     * [BasePresenter] for Login OTP by EMV.
     */
    interface Presenter :
        BasePresenter<View>,
        CancelableListener {

        /**
         * Resend the EMV to validate the login.
         */
        fun resendCode()

        /**
         * Start the EMV challenge.
         *
         * @param emvType card type
         * @param challenge the challenge
         */
        fun startChallenge(emvType: EmvDacsType, challenge: String?)

        /**
         * Update the code when it changes in the UI field.
         *
         * @param code the code that needs to be verified by the backend, if applicable
         */
        fun onCodeChanged(code: String)

        /**
         * Let the user try again to insert the OTP.
         */
        fun onRetry()

        /**
         * Invoked when the user has submitted the code.
         *
         * @param code the code typed by the user
         */
        fun onCodeSubmitted(code: String)
    }
}
