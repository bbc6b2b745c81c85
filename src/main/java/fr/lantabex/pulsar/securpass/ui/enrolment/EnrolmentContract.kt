/*
 * Defines the enrolment view–presenter pair. The presenter advances the flow by calling the View's
 * step and loader methods. The view asks the presenter only whether the menu is enabled, and hands
 * it SMS text for processing.
 */
package fr.lantabex.pulsar.securpass.ui.enrolment

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.domain.usecase.model.EligibilityType

interface EnrolmentContract {
    interface View: BaseView<Presenter> {
        fun showPinCreation()

        fun showActivationError()

        fun finishToIneligible()

        fun startSmsListening()

        fun showFriendlyNameScreen(eligibilityType: EligibilityType)

        fun showPinConfirmation()

        fun showBiometricEnrolment(keyringId: String)

        fun showVerifyCard()

        fun showOtpSms(isInvitedFromAgency: Boolean)

        fun showEnrolmentConfirmation(isBiometryActivated: Boolean)

        fun showLoader()

        fun hideLoader()

        /**
         * The default of false lets the presenter reopen PIN creation without showing the mismatch
         * message.
         */
        fun showDifferentPinError(displayDifferentPinError: Boolean = false)

        fun refreshOptionsMenu()

        fun checkPhoneStatePermission()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * The view queries this when building the menu and when handling a back press, so its
         * result can change over the flow.
         */
        fun isMenuEnabled(): Boolean

        fun onSmsMessageReceived(message: String)
    }
}
