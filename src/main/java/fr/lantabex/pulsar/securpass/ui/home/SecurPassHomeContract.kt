/*
 * Defines the two sides of the home screen. The presenter starts status loading and resolves the
 * onboarding entry, while the view exposes one method per routing outcome plus loading and error
 * display, which the presenter calls as results arrive.
 */
package fr.lantabex.pulsar.securpass.ui.home

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.securpass.ui.transfer.TransferType

interface SecurPassHomeContract {

    interface Presenter : BasePresenter<View> {

        /**
         * Returns the entry the onboarding fragment should use, given the agency invitation flag
         * and the entry taken from the intent.
         */
        fun resolveOnBoardingEntry(
            isInvitedFromAgency: Boolean,
            securPassOnBoardingEntry: SecurPassOnBoardingEntry
        ): SecurPassOnBoardingEntry

        fun startAuthenticated(isFromSettings: Boolean)
    }

    interface View : BaseView<Presenter> {

        fun openTransfer(transferType: TransferType)

        fun openOnBoarding(isInvitedFromAgency: Boolean)

        fun showEnrolmentDisabledError()

        fun showLoading()

        fun showUnexpectedError()

        fun hideLoading()

        fun goToSettings()

        fun goToIneligible()
    }
}
