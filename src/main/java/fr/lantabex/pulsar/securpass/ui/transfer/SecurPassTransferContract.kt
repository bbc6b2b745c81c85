/*
 * Pairs the transfer screen's view with its presenter. The presenter receives setup data, the
 * permission grant and the user's postpone or proceed choice, and answers through view calls that
 * render a TransferType, show messages or errors, request a permission or move to enrolment.
 */
package fr.lantabex.pulsar.securpass.ui.transfer

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SecurPassTransferContract {
    interface View : BaseView<Presenter> {
        fun showTransferType(transferType: TransferType)
        fun showToastMessage()
        fun close()
        fun displayError()
        fun navigateToEnrolment()
        fun requestPermission()
    }

    interface Presenter : BasePresenter<View> {
        fun onPermissionGranted()
        fun setTransferType(transferType: TransferType)
        /**
         * Takes the onboarding flag together with the type, so both are known before
         * setTransferType arrives.
         */
        fun initialize(isFromLoginOnBoarding: Boolean, transferType: TransferType)
        fun postpone()
        fun proceed()
    }
}
