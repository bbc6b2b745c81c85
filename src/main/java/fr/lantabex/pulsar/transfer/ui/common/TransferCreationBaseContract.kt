package fr.lantabex.pulsar.transfer.ui.common

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

internal interface TransferCreationBaseContract {

    /**
     * Presenter shared by the creation steps. The base activity calls onAmountInputStarted before
     * onAmountChanged, and calls validateAmount only for non-empty text.
     */
    interface Presenter<V> : BasePresenter<V> {

        /**
         * Handle the amount value set by the user.
         *
         * @param amount The amount value as it is written by the user.
         */
        fun onAmountChanged(amount: String)

        /**
         * Called when the amount field loses focus while holding a value.
         */
        fun validateAmount()

        fun onTransferSucceeded()

        fun onValidateClicked()

        fun onScreenLoaded()

        fun onContinueClicked()

        /**
         * Called when the amount is done while the amount field had the focus.
         */
        fun onAmountInputStarted()

        /**
         * Called when the view is resumed.
         */
        fun onViewResumed()

        fun initTransferUseCase(useCaseTransferHasToBeInitialized: Boolean)

        fun onNewTransferCreated()

        fun onBackPressed()

        fun onSummaryError()
        /**
         * The base activity calls onCloseRequested, onSummaryError, onTransferSucceeded and
         * onNewTransferCreated only for RESULT_OK activity results.
         */
        fun onCloseRequested()

        fun onRetry()

    }


    /**
     * View side of the creation steps. setActionsEnabled is implemented by the base activity,
     * which toggles the confirm button.
     */
    interface View : BaseView<Presenter<TransferCreationBaseContract.View>> {


        fun clearErrors()

        fun showSourceAccount(account: TransferAccount)
        fun showTargetAccount(account: TransferAccount)
        fun openSummary()
        fun showDebitAccountError(message: String)
        fun disableEdition()
        fun openPayeeContactList()
        fun showCreditAccountError(message: String)
        fun showToasterLoader()

        fun hideToasterLoader()
        fun openDebitAccountList()
        fun showAmountValue(amount: String)
        fun showAmountError(message: String)
        fun openNewPayee()
        fun showCreditLabel(label: String)
        fun formatAccountName(name: String): String
        fun showTransferLimit(transfer: Transfer, amountLimit: Amount)

        fun showDebitLabel(label: String)

        fun setActionsEnabled(enable: Boolean)
        /**
         * Opens the transfer creation detail screen for result
         */
        fun openTransferCreationDetail()

        /**
         * Shows the debit and credit label rows
         */
        fun showLabelRows()

        fun enableEdition()
    }
}
