/*
 * Defines the two sides of the payee detail screen. The View takes display and navigation
 * commands. The Presenter takes user actions, plus the loadPayeeDetail call that fetches the payee
 * every other action relies on.
 */
package fr.lantabex.pulsar.transfer.ui.payeedetail

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel

internal interface PayeeDetailContract {

    interface View : BaseView<Presenter> {
        fun showError(error: String?)

        fun showPayee(payee: PayeeUIModel, displayMakeTransferButton: Boolean)

        /**
         * isDebtor defaults to false, so callers that omit it, like the presenter, get the
         * non-debtor path.
         */
        fun redirectToMakeTransfer(accountId: String, isDebtor: Boolean = false)

        /**
         * The presenter supplies buttonAction as a lambda that calls onPayeeDeleted on this same
         * view.
         */
        fun completeDeletion(buttonAction: () -> Unit)

        fun showLoading()

        fun showLoadingMessage(message: Int)

        fun openPayeeUpdate(referenceId: String)

        fun showStandingTransfers(message: StringFactory)

        fun showNoStandingTransfers()

        fun hideLoading(isToaster: Boolean)

        fun onPayeeDeleted()
    }

    interface Presenter : BasePresenter<View> {
        fun onDeleteConfirmed()

        fun onDeleteRequested()

        fun onMakeTransferClicked()

        fun onReferenceClicked()

        fun loadPayeeDetail(reference: String?)
    }
}
