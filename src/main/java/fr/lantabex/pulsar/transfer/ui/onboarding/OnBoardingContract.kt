/*
 * Contract between the onboarding presenter, which receives payee, continue and back events, and
 * its view, which exposes loader, toaster, list and exit operations.
 */
package fr.lantabex.pulsar.transfer.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface OnBoardingContract {

    interface Presenter : BasePresenter<View> {

        fun onPayeeClicked(payeeId: String)

        fun onContinueClicked()

        fun onBackRequested()
    }

    interface View : BaseView<Presenter> {

        fun closeScreen()

        fun showEditLaterInformation()

        fun showPayeeList(payeeList: List<OnBoardingPayeeListUIModel>)

        /**
         * Takes an action that the view hands to the toaster's dismissal.
         */
        fun hideToasterAndThen(buttonAction: () -> Unit)

        fun showLoader()

        fun hideLoader()

        fun showToaster()

        fun hideToaster()

        fun finishWithResult()
    }
}
