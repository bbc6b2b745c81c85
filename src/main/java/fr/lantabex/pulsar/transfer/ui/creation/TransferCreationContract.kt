package fr.lantabex.pulsar.transfer.ui.creation

import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.common.TransferCreationBaseContract

/**
 * The presenter drives which rows, errors and loaders the view shows. The view only renders and
 * forwards user actions.
 */
internal interface TransferCreationContract {

    interface View : BaseView<Presenter> {

        fun initializeUiWithTransfer(transfer: Transfer)
        fun refreshUi()
        fun buildTitle(title: String): String
        fun buildDebitLabel(title: String): String

        fun showEditableState()
        fun showEditableTransfer()
        fun showNotEditable()

        fun navigateToDebitAccountList()
        fun navigateToDebitAccounts()
        fun navigateToCreditAccounts()
        fun navigateToCreditSelection()
        fun navigateToCreditAccountList()

        fun setDebitLabelVisibility(isTransferLabelDebitVisible: Boolean)
        fun showDebitLabel(label: String)
        fun getTitleText(titleId: Int): String
        fun hideCreditLabels()
        fun showCreditLabels()
        fun showCreditReference(label: String)
        fun showCreditLabel(label: String)
        fun formatAmount(title: String): String
        fun setAmount(amount: String)

        fun showFrequency(frequency: Int)
        fun hideFrequency()
        fun showPeriodicity(periodicity: String)
        fun showPeriodicityExplanation(message: String)

        fun showStartDate(date: String)
        fun showTransferDates(dateStart: String, dateEnd: String)

        fun hideDates()
        fun showStartDateExplanation(message: String)

        fun showDebitAccount(account: TransferAccount)
        fun showCreditAccount(account: TransferAccount)

        fun showToaster()
        fun showToasterError()
        fun showLoader()
        fun hideLoader()

        fun showAmountError(message: String)
        fun showCreditAccountError(message: String)
        fun showDebitAccountError(message: String)
        fun resetErrors()
        fun setActionsEnabled(enable: Boolean)
    }

    interface Presenter : TransferCreationBaseContract.Presenter<View> {
        /**
         * The first argument is true only on a fresh launch (no saved state). accountId may be
         * null, and accountIsDebtor tells on which side that account goes.
         */
        fun initTransfer(useCaseTransferHasToBeInitialized: Boolean, accountId: String?, accountIsDebtor: Boolean)
        fun onCreditAccountSelected()
        /**
         * Redeclared from the base contract so this presenter handles continue and back itself.
         */
        override fun onContinueClicked()
        override fun onBackPressed()
    }
}
