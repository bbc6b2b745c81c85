/*
 * Declares the two sides of a transfer summary screen. The presenter pushes accounts, banks,
 * amount, progress, button setup, print data and success or error modals to the view. The view
 * forwards submit, validate, deposit, print, back, beneficiary and error-dismissal actions back to
 * the presenter. Each side is typed to the other through BaseView and BasePresenter.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

interface TransferSummaryBaseContract {
    interface View<P : BasePresenter<*>> : BaseView<P> {
        fun showDebitAccount(account: TransferAccount)
        fun showDebitBank(bankName: String, bankColorLeft: Int, bankColorRight: Int)
        fun showCreditAccount(account: TransferAccount)
        fun showCreditBank(bankName: String, bankColorLeft: Int, bankColorRight: Int)
        fun showAmount(amount: Amount)
        fun showInformBeneficiary(transfer: Transfer)
        fun showProgress(message: Int)
        fun bindActionButtons()

        /**
         * textButton is a string resource id. The display flags show or hide the validate and
         * deposit buttons, and enableValidateButton sets whether validate can be pressed.
         */
        fun configureButtons(
            textButton: Int,
            displayValidateButton: Boolean,
            enableValidateButton: Boolean,
            displayDepositButton: Boolean
        )

        fun setButtonsClickable(isClickable: Boolean)
        fun printTransfer(transfer: Transfer, template: String?)
        fun closeScreen()

        fun showSuccessMessageWithFeedback(
            messageType: TransferTypeSuccessMessage,
            modalAction: () -> Unit,
            linkUrl: String
        )

        fun showSuccessMessage(messageType: TransferTypeSuccessMessage, modalAction: () -> Unit)
        /**
         * The presenter passes transferIsEditable as true only for errors that require action.
         * messageInt is null in those cases and in display-only cases.
         */
        fun showError(
            message: String,
            messageInt: Int?,
            action: () -> Unit,
            transferIsEditable: Boolean
        )

        fun onErrorAction()
        /**
         * Both parameters default, so error paths finish with no id and without asking for an
         * in-app review.
         */
        fun finishSummaryWithSuccessTransfer(transferId: String? = null, displayInAppReview: Boolean = false)
    }

    interface Presenter<V> : BasePresenter<V> {
        fun onInformBeneficiaryClicked()
        fun submitTransfer()
        fun validateTransfer()
        fun isSharingAvailable(): Boolean
        fun isPrintAvailable(): Boolean
        fun onPrintClicked()
        fun onBackPressed()
        fun dismissError()
        fun submitAsDeposit()
    }
}
