package fr.lantabex.pulsar.transfer.ui.main

import fr.lantabex.pulsar.sdk.ui.ActionOptions

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuEntryModel
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus

/**
 * Entry screen. Displays menu to access other features.
 */
internal interface TransferMainContract {

    /**
     * Each screen reachable from here has its own open call, so the presenter decides which one
     * starts.
     */
    interface View : BaseView<Presenter> {
        fun showMessage(message: Int)
        fun showEnrollmentStatus(enrollmentStatus: EnrollmentStatus)
        fun openWiseQuote()
        fun openWeroMoneySending()
        fun openPtoPCreation()
        fun showErrorMessage(actionOptions: ActionOptions = ActionOptions())
        fun openPtoPConditions()
        fun navigateToTransfer()

        /**
         * Dismisses the loader that showMessage put up
         */
        fun dismissLoader()

        /**
         * Clears the presenter's transfer navigation flag about 500 ms later
         */
        fun resetTransferNavigationLater()
        /**
         * On success the callback receives a String. On error it receives nothing.
         */
        fun showAuthentication(success: (Boolean) -> Unit, error: () -> Unit)
        fun openWiseOnboarding()
        fun openPaylibToWero()
        fun showPromotionalOverlay(itemPosition: Int)
        fun scrollToMenuItem(itemPosition: Int)
        fun showMenu(modelMenuList: List<TransferMenuEntryModel>)
    }

    /**
     * The view reports its Paylib, Wero, TransferWise and transfer clicks, and asks for the menu once.
     */
    interface Presenter : BasePresenter<View> {
        fun onEnrolmentClick()
        fun onWeroClicked()
        fun onMenuOpened()
        fun loadMenu()
        fun onTransferClicked()
        fun onTransferWiseClicked()
        /**
         * The Boolean decides whether the redirect to Paylib happens.
         */
        fun onPaylibRedirect(redirectToPaylib: Boolean)
        fun onTransferWiseRedirect(redirectToTransferWise: Boolean)
        fun setTransferNavigationStarted(value: Boolean)
    }
}
