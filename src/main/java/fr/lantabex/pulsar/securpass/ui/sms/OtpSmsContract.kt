/*
 * Defines the two-way contract for the SMS one-time-code screen. The View forwards code entry,
 * resend, advisor-call, back and agency-invitation events to the Presenter. The Presenter drives
 * the View through calls for the loader, toaster, errors, dialogs, blocked or unavailable states
 * and the code input.
 */
package fr.lantabex.pulsar.securpass.ui.sms

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface OtpSmsContract {
    interface Presenter : BasePresenter<View> {
        fun submitCode(sms: String)
        fun onResendClicked()
        fun onCallAdvisorClicked()

        fun onBack()
        fun setInvitedFromAgency(isInvitedFromAgency: Boolean)
    }

    interface View : BaseView<Presenter> {
        fun hideToaster()
        fun showLoader()
        fun hideLoader()
        fun showError(@StringRes errorMessage: Int)
        fun showPhoneNumber(phoneNumber: String)
        fun showInvalidCode(@StringRes errorMessage: Int)
        fun openContact()
        fun showLoadingMessage()
        fun showCallAdvisorPopup()
        fun showBlockedSMS()
        fun showToasterLoading()
        fun showServiceUnavailable()
        /**
         * Puts a code into the view's entry slots as if the user had typed it.
         */
        fun setOtpCode(codeSms: String)
        fun resetOtpInput()
        fun clearFeedback()
        fun disableOtpInput()
    }
}
