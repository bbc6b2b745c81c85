package fr.lantabex.pulsar.transfer.ui.historydetail

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import java.time.LocalDateTime

/**
 * Transfer History Detail Module: Contract
 * Tied to all the view and the presenter
 *
 */
internal interface TransferHistoryDetailContract {

    /**
     * UI side of the screen, driven by the presenter. Date arguments may be null and are then
     * shown as empty text. Labels may be null. A null share template means nothing is shared.
     */
    interface View : BaseView<Presenter> {
        /**
         * Called when the status should be set in the UI
         *
         * @param status to set, not null
         */
        fun setStatus(status: String)

        /**
         * Called when a message should be shown
         *
         * @param message title to display
         * @param additionalMessage to display, not null
         */
        fun showMessage(message: Int, additionalMessage: String)

        /**
         * Called when the toast message should be hidden
         *
         */
        fun hideToast()

        /**
         * Called when the transfer edition should be opened
         *
         */
        fun openTransferEdition()

        /**
         * Called when the creditor account identifier should be set
         *
         * @param label to display
         * @param id to set
         * @param isInternal to load
         * @param isPaylib to load
         *
         */
        fun setCreditorAccount(label: String?, id: String, isInternal: Boolean, isPaylib: Boolean)

        /**
         * Called when the Transfer information should be set on the screen
         *
         * @param transfer to show
         *
         */
        fun setUiWithTransfer(transfer: Transfer)

        /**
         * Share a Transfer through a Template
         *
         * @param transfer current transfer
         * @param template to use, nothing is shared when null
         *
         */
        fun shareTransfer(transfer: Transfer, template: String?)

        /**
         * Called when the credit label should be hidden
         *
         */
        fun hideCreditLabel()

        /**
         * Called when the Transfer reference should be shown
         *
         * @param transferId to display
         *
         */
        fun showTransferReference(transferId: String)

        /**
         * Called when the frequency should be set
         *
         * @param frequency to set
         *
         */
        fun setFrequency(frequency: Int)

        /**
         * called when the UI should be updated to load the transfer
         *
         */
        fun showLoading()

        /**
         * Updates the Standing Order Card and sets the data
         *
         * @param startDate to update
         * @param endDate to update
         *
         */
        fun setStandingDates(startDate: LocalDateTime?, endDate: LocalDateTime?)

        /**
         * Updates the Immediate Order Card and sets the data
         *
         * @param immediateDateLabel to display
         * @param transferDateTime to display
         *
         */
        fun setImmediateOrDeferredDate(immediateDateLabel: Int, transferDateTime: LocalDateTime?)

        /**
         * Shows the deletion dialog to finish the process
         *
         */
        fun displayDeletionDialog()

        /**
         * Sets the debit account information on the UI
         *
         * @param titleId resource
         * @param accountLabel to set
         *
         */
        fun setDebitAccount(titleId: Int, accountLabel: String?)

        /**
         * Called when the deletion has been processed and the view should be closed
         *
         * @param buttonAction callback button
         *
         */
        fun showDeletionSuccess(buttonAction: () -> Unit)

        /**
         * Called when the screen should be closed and the history reloaded
         *
         */
        fun reloadAndClose()

        /**
         * Sets the creditor account information on the UI
         *
         * @param label to display, hidden when null or empty
         *
         */
        fun setCreditLabel(label: String?)
    }

    /**
     * Screen logic behind the View. The activity checks areActionsAllowed first. Only when it
     * returns true are areEditAndDeleteAllowed and isPrintAllowed consulted to show the delete, edit and
     * print buttons. loadTransfer may receive a null id when the launch intent carries none.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * Loads the transfer with the given id
         *
         */
        fun loadTransfer(transferId: String?)

        /**
         * Called when the Transfer should be sent for deletion
         *
         */
        fun onDeleteRequested()

        /**
         * Called when the Transfer should be reloaded for modification
         *
         */
        fun onEditRequested()

        /**
         * Called when the Transfer is confirmed for deletion
         *
         */
        fun confirmDeletion()

        /**
         * Checks if a shareable template exists
         *
         * @return if a shareable template exists
         */
        fun isPrintAllowed(): Boolean

        /**
         * Called when a Share is requested by the User
         *
         */
        fun onPrintRequested()

        /**
         * Whether the action block (edit, delete and print buttons) is shown
         *
         * @return if the action block is shown
         */
        fun areActionsAllowed(): Boolean

        /**
         * Whether the edit and delete buttons are allowed
         *
         * @return if the transfer can be edited and deleted
         */
        fun areEditAndDeleteAllowed(): Boolean
    }
}
