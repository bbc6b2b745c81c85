/*
 * Declares the two interfaces for the transfer creation detail screen. The presenter takes user
 * edits to accounts, frequency, periodicity and dates. The view renders the transfer, the date
 * pickers, the errors and the submit button state. Every presenter handler shown here reports its
 * result back through calls on this view.
 */
package fr.lantabex.pulsar.transfer.ui.creationdetail

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum
import java.time.LocalDateTime

/**
 * Contract between the View and the Presenter for TransferCreationDetail
 */
interface TransferCreationDetailContract {
    interface View : BaseView<Presenter> {

        fun showTransfer(transfer: Transfer)

        /**
         * The presenter passes every TransferFrequencyEnum entry here when it starts, together
         * with a copy of the transfer.
         */
        fun showFrequencies(transfer: Transfer, frequencyList: List<TransferFrequencyEnum>)

        fun showReferenceDebtor(typeHelperLabel: StringFactory, showRefDebtorEdition: Boolean)

        fun showWeroMessage(message: String?)

        fun showPtoPLabelFields()

        /**
         * minDate is the earliest selectable date. The presenter passes tomorrow for delayed or
         * standing transfers and now for the others.
         */
        fun showDatePicker(selectedDate: LocalDateTime, minDate: LocalDateTime)

        fun hideCustomizationIfVisible()

        fun showPeriodicityError(message: String)

        fun resetDateFields()

        fun showDateError(message: String)

        fun setSubmitEnabled(enable: Boolean)

        fun showEndDatePicker(selectedDate: LocalDateTime, minDate: LocalDateTime)

        fun closeScreen()

        fun showEndDate(dateFormatted: String)

        fun showStartDate(dateFormatted: String)

        fun showImmediateOptions()

        fun showDelayedOptions(transfer: Transfer)

        fun showStandingOptions(transfer: Transfer)

        fun hideReferenceDebtor()

        fun showFrequencyField()

        /**
         * The view supplies the display text for a periodicity. The presenter stores it through
         * setPeriodicity next to the periodicity code.
         */
        fun formatPeriodicity(periodicity: TransferPeriodicityEnum): String
    }

    interface Presenter : BasePresenter<View> {
        fun setAccountDebit(accountDebitLabel: String)

        fun setAccountCredit(accountCreditLabel: String)

        fun setAccountCreditRef(accountCreditRefLabel: String)

        fun frequencyChanged(frequency: TransferFrequencyEnum)

        fun openEndDatePicker()

        /**
         * A null time clears the start date; the start date text is then shown empty.
         */
        fun onStartDateChanged(time: LocalDateTime?)

        /**
         * A null time clears the end date; the end date text is then shown empty.
         */
        fun onEndDateChanged(time: LocalDateTime?)

        /**
         * When forcedUpdate is true, the periodicity is applied even if its code matches the
         * stored one. The presenter does this when switching to STANDING.
         */
        fun transferPeriodicityChanged(periodicity: TransferPeriodicityEnum, forcedUpdate: Boolean = false)

        fun refresh()

        fun openDatePicker()

        fun onValidateClicked()

        /**
         * Restores the snapshot that the presenter saved in start.
         */
        fun resetDates()

    }
}
