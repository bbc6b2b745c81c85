/*
 * Declares the two halves of the transfer creation screen. The view offers rendering, navigation
 * and string-lookup methods for the presenter to call. The presenter extends the shared creation
 * presenter contract, gets its launch data through initTransfer and gets user actions through its
 * callbacks.
 */
package fr.lantabex.pulsar.transfer.ui.creation

import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.common.TransferCreationBaseContract

internal interface TransferCreationContract {

    /**
     * TransferCreationActivity implements these methods. Some of them return strings built from
     * resources, so the presenter can get formatted labels through the view.
     */
    interface View : BaseView<Presenter> {

        fun showTransfer(transfer: Transfer)
        fun refreshUi()
        /**
         * These return labels for the presenter to pass back through the setter methods. Creditor
         * labels are cut to a length limit; debtor labels are not.
         */
        fun getInternalCreditorLabel(title: String): String
        fun getDebtorLabel(title: String): String

        fun setDebtorEditable()
        fun showEditableTransfer()
        fun setDebtorReadOnly()

        fun navigateToDebitAccountList()
        fun openCreditAccountSelector()
        fun openTransferCreationDetail()
        fun showEligibleTransfer()
        fun showNotEligibleTransfer()
        fun navigateToSummary()

        fun setReferenceDebtorEnabled(isTransferLabelDebitVisible: Boolean)
        fun setDebtorLabel(label: String)
        fun getStringRes(titleId: Int): String
        fun hideCreditorEditor()
        fun showCreditorEditor()
        fun setDebtorReferenceLabel(label: String)
        fun setCreditorLabel(label: String)
        fun getExternalCreditorLabel(title: String): String
        fun setAmountText(amount: String)

        fun showFrequency(frequency: Int)
        fun hideFrequency()
        fun showReadOnlyFrequency()
        fun showPeriodicity(periodicity: String)
        fun showPeriodicityError(message: String)

        fun showDelayedDate(date: String)
        fun showStandingDates(dateStart: String, dateEnd: String)

        fun hideDateFields()
        fun showDateError(message: String)

        fun showDebtorAccount(account: TransferAccount)
        fun showCreditorAccount(account: TransferAccount)
        fun showAccountLoader()
        fun hideAccountLoader()
        fun dismissAccountSelection()

        fun showToaster()
        fun showToasterError()
        fun hideLabelAndDateRows()
        fun showEligibilityLoader()
        fun hideLoader()

        fun showAmountError(message: String)
        fun clearAmountError()
        fun showCreditorError(message: String)
        fun showDebtorError(message: String)
        fun resetErrors()
        /**
         * TransferCreationActivity does not override this method, so the implementation it uses
         * comes from its base class.
         */
        fun setActionsEnabled(enable: Boolean)
        fun closeScreen()
    }

    interface Presenter : TransferCreationBaseContract.Presenter<View> {
        /**
         * The first argument is true only on a fresh launch (no saved state). accountId may be
         * empty, and accountIsDebtor tells on which side that account goes.
         */
        fun initTransfer(useCaseTransferHasToBeInitialized: Boolean, accountId: String, accountIsDebtor: Boolean)
        /**
         * Called once the keyboard is closed and the amount field has lost focus, so any amount
         * the user typed has already been handled.
         */
        fun onCreditAccountSelected()
        /**
         * These are declared again from the base contract, so they stay part of this presenter's
         * own interface.
         */
        override fun onContinueClicked()
        override fun onBackPressed()
    }
}
