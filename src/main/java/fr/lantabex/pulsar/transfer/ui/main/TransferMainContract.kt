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
     * Loader, error, content, refresh and empty-state calls are separate, so the presenter decides
     * which one is visible.
     */
    interface View : BaseView<Presenter> {
        fun showMessage(message: Int)
        fun showEnrollmentStatus(enrollmentStatus: EnrollmentStatus)
        fun showLoader()
        fun hideLoader()
        fun showError()
        fun showErrorMessage(actionOptions: ActionOptions = ActionOptions())
        fun showContent()
        fun navigateToTransfer()

        /**
         * Navigate to the Paylib entry point.
         */
        fun navigateToPaylib()

        /**
         * Navigate to the Transferwise
         */
        fun navigateToTransferWise()
        /**
         * On success the callback receives a String. On error it receives nothing.
         */
        fun showAuthentication(success: (Boolean) -> Unit, error: () -> Unit)
        fun showRefresh()
        fun showEmptyState()
        fun openMenuItem(itemPosition: Int)
        fun removeMenuItem(itemPosition: Int)
        fun showMenu(modelMenuList: List<TransferMenuEntryModel>)
    }

    /**
     * onStart, onRefresh and onDestroy tie the presenter's work to the view lifecycle.
     */
    interface Presenter : BasePresenter<View> {
        fun onEnrolmentClick()
        fun onStart()
        fun onMenuOpened()
        fun onDestroy()
        fun onRefresh()
        fun onBackPressed()
        /**
         * The Boolean decides whether the redirect to Paylib happens.
         */
        fun onPaylibRedirect(redirectToPaylib: Boolean)
        fun onTransferWiseRedirect(redirectToTransferWise: Boolean)
        fun setWeroEnabled(value: Boolean)
    }
}
