/*
 * Defines the view and presenter pair for the transfer-history editing screen. The presenter
 * receives user events (amount edits, amount focus loss, date field clicks and picks, validation)
 * and calls view methods to fill the fields, show errors, open pickers and show the loading,
 * success or error outcome. A null date passed to onStartDateSelected or onEndDateSelected means
 * the user cleared that field. isAmountEditable is read synchronously by the view while it shows
 * the transfer.
 */
package fr.lantabex.pulsar.transfer.ui.historyedition

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import java.time.LocalDateTime

interface TransferHistoryEditionContract {

    interface View : BaseView<Presenter> {

        fun finishWithReload()

        /**
         * buttonAction runs when the user taps the action button shown after success.
         */
        fun showLoaderSuccess(buttonAction: () -> Unit)

        fun setValidButtonEnabled(enable: Boolean)

        fun showTransfer(transfer: Transfer)

        fun clearDateError()

        fun clearAmountError()

        fun showLoaderError(message: String)

        fun showDelayedEditableValues(transfer: Transfer)

        fun setAmountText(amount: String)

        fun showAmountError(message: String)

        fun showFormattedDateValue(dateFormatted: String)

        fun showDateError(message: String)

        fun showEditionLoader(transferId: String)

        fun showFormattedDate(dateFormatted: String)

        fun showStartDatePicker(date: LocalDateTime)

        fun showStandingValues(transfer: Transfer)

        fun showEndDatePicker(date: LocalDateTime)
    }

    interface Presenter : BasePresenter<View> {

        fun onValidate()

        fun onAmountChanged(amount: String)

        fun onAmountFocusLost()

        fun onStartDateClicked()

        fun onStartDateSelected(date: LocalDateTime?)

        fun onEndDateClicked()

        fun onEndDateSelected(date: LocalDateTime?)

        fun isAmountEditable(): Boolean
    }
}
