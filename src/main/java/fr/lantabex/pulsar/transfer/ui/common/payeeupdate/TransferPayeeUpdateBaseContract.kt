/*
 * Defines the two halves of the payee-update screen. The presenter receives the payee reference
 * and each user edit, and the view exposes the display, loading, error, save-state and result
 * calls that the presenter drives.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeeupdate

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel

interface TransferPayeeUpdateBaseContract {

    interface Presenter : BasePresenter<TransferPayeeUpdateBaseContract.View> {

        /**
         * The reference may be null; a null or empty value is reported as an error instead of
         * being looked up.
         */
        fun loadPayeeDetail(reference: String?)

        fun editionButtonClicked()

        fun setOwner(isOwner: Boolean)

        fun setName(name: String)
    }

    interface View : BaseView<TransferPayeeUpdateBaseContract.Presenter> {

        fun displayPayee(item: PayeeUIModel)

        fun finishWithPayeeId(payeeId: String)

        fun hideLoading()

        fun setSaveButtonEnabled(enable: Boolean)

        /**
         * The view invokes buttonAction once the user confirms the success message.
         */
        fun displayEditionModalSuccess(buttonAction: () -> Unit)

        fun showError(error: String)

        fun showLoading()
    }
}
