/*
 * Drives the transfer creation detail screen around TransferCreationUseCase, which holds the
 * transfer being edited. Reads go through copyTransfer and changes go through the use case
 * setters. start saves a snapshot first, so resetDates can return to it, and then renders the
 * transfer, the frequency list and the layout for the transfer type. Frequency and periodicity
 * changes cascade into onStartDateChanged and onEndDateChanged, which may move the other date and
 * clear date errors. Each handler shown ends by recomputing whether submit is enabled.
 */
package fr.lantabex.pulsar.transfer.ui.creationdetail

import fr.lantabex.pulsar.comm.bapi.error.ExceptionCodeEnum
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.SepaInformation
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.advanceDate
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import java.time.LocalDateTime

class TransferCreationDetailPresenter(
    scheduler: SchedulerProvider,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
) : AbstractPresenter<TransferCreationDetailContract.View>(scheduler), TransferCreationDetailContract.Presenter {

    override fun start() {
        // The snapshot has to be taken before any edit, because restoreFromSaved in resetDates
        // returns to this state.
        transferCreationUseCase.saveSnapshot()
        view.showTransfer(transferCreationUseCase.copyTransfer())
        view.showFrequencies(transferCreationUseCase.copyTransfer(), TransferFrequencyEnum.entries)
        refreshView()
    }

    override fun setAccountDebit(accountDebitLabel: String) {
        transferCreationUseCase.setAccountDebitLabel(accountDebitLabel)
        updateSubmitState()
    }

    override fun setAccountCredit(accountCreditLabel: String) {
        transferCreationUseCase.setAccountCreditLabel(accountCreditLabel)
        updateSubmitState()
    }

    override fun setAccountCreditRef(accountCreditRefLabel: String) {
        transferCreationUseCase.setAccountCreditReferenceLabel(accountCreditRefLabel)
        transferCreationUseCase.setSepaInformation(SepaInformation(endToEndReference = accountCreditRefLabel))
        updateSubmitState()
    }

    override fun frequencyChanged(frequency: TransferFrequencyEnum) {
        // Picking the frequency that is already set skips the date reset, but the options,
        // customization hiding and submit state below still run.
        if (frequency.code != transferCreationUseCase.copyTransfer().frequency.code) {
            transferCreationUseCase.setFrequency(frequency)
            when (frequency.code) {
                TransferFrequencyEnum.DELAYED.code -> {
                    // Delayed starts one day from now and drops any end date. For example,
                    // choosing it on the 10th at 14:00 sets the start to the 11th at 14:00.
                    onStartDateChanged(LocalDateTime.now().plusDays(1))
                    onEndDateChanged(null)
                }

                TransferFrequencyEnum.STANDING.code -> {
                    // Standing clears both dates and then re-applies the stored periodicity with
                    // forcedUpdate. Because the start is now null, the end-date step inside
                    // transferPeriodicityChanged is skipped.
                    onStartDateChanged(null)
                    onEndDateChanged(null)
                    transferPeriodicityChanged(
                        TransferPeriodicityEnum.fromCode(transferCreationUseCase.copyTransfer().periodicity.code),
                        true
                    )
                }
            }
        }
        when (frequency.code) {
            TransferFrequencyEnum.IMMEDIATE.code -> view.showImmediateOptions()
            TransferFrequencyEnum.DELAYED.code -> view.showDelayedOptions(transferCreationUseCase.copyTransfer())
            TransferFrequencyEnum.STANDING.code -> view.showStandingOptions(transferCreationUseCase.copyTransfer())
        }
        view.hideCustomizationIfVisible()

        updateSubmitState()
    }

    override fun openEndDatePicker() {
        val minEndDate: LocalDateTime
        val selectedEndDate: LocalDateTime
        val today = LocalDateTime.now()
        val latest = LocalDateTime.now()
        val current = transferCreationUseCase.copyTransfer()
        val currentEnd = current.dateEnd
        val currentStart = current.dateStart

        // Selection prefers the stored end date, else one periodicity step after the start date, else
        // one step after today.
        selectedEndDate = when {
            currentEnd != null -> currentEnd
            currentStart != null -> advanceDate(current.periodicity.code, currentStart)
            else -> advanceDate(current.periodicity.code, today)
        }

        // With a start date, the minimum equals the default selection that is used when no end
        // date is stored. Without a start date, the minimum is the current moment.
        minEndDate = if (currentStart != null) advanceDate(current.periodicity.code, currentStart) else latest

        view.showEndDatePicker(selectedEndDate, minEndDate)
    }

    override fun onStartDateChanged(time: LocalDateTime?) {
        // The use case reports whether it also changed the end date. Only in that case is the end
        // text re-rendered from the stored value.
        val dateAdjusted = transferCreationUseCase.setStartDateAndAdjustEnd(time)
        if (time != null) {
            view.showStartDate(time.formatEnglishTime())
            if (dateAdjusted) {
                view.showEndDate(transferCreationUseCase.copyTransfer().dateEnd?.formatEnglishTime() ?: "")
            }
        } else {
            view.showStartDate("")
        }
        // Any date error left from an earlier attempt is cleared once the start changes.
        // onEndDateChanged does not do this.
        if (hasDateError()) {
            transferCreationUseCase.clearErrors()
            view.resetDateFields()
        }
        updateSubmitState()
    }

    override fun onEndDateChanged(time: LocalDateTime?) {
        // A true result means the start was moved. The start field is then shown with the new
        // end's text.
        val dateAdjusted = transferCreationUseCase.setEndDateAndClampStart(time)
        if (time != null) {
            view.showEndDate(time.formatEnglishTime())
            if (dateAdjusted) view.showStartDate(time.formatEnglishTime())
        } else {
            view.showEndDate("")
        }

        updateSubmitState()
    }

    override fun transferPeriodicityChanged(periodicity: TransferPeriodicityEnum, forcedUpdate: Boolean) {
        // The code comparison keeps a re-selection from resetting the end date, unless
        // forcedUpdate is set.
        if (periodicity.code != transferCreationUseCase.copyTransfer().periodicity.code || forcedUpdate) {
            transferCreationUseCase.setPeriodicity(periodicity.code, view.formatPeriodicity(periodicity))

            // With no start date there is nothing to advance, and calling onEndDateChanged would clear
            // it.
            if (transferCreationUseCase.copyTransfer().dateStart != null) {
                // The end date is recomputed from the start for every applied periodicity, so any
                // earlier custom end date is replaced.
                onEndDateChanged(transferCreationUseCase.copyTransfer().dateStart?.let {
                    advanceDate(periodicity.code, it)
                })
            }

            // A periodicity error is cleared only when a periodicity is actually applied. A
            // skipped re-selection leaves it in place.
            if (transferCreationUseCase.hasPeriodicityError) {
                transferCreationUseCase.clearErrors()
                view.resetDateFields()
            }
            updateSubmitState()
        }
    }

    override fun refresh() {
        updateViewState()
    }

    override fun openDatePicker() {
        var today = LocalDateTime.now()
        // Delayed and standing transfers can start no earlier than tomorrow, while other transfers
        // can start now. With no stored start, the picker opens on that minimum.
        val minSelectionDate = if (transferCreationUseCase.copyTransfer().isDelayed || transferCreationUseCase.copyTransfer().isStanding) {
            today.plusDays(1)
        } else {
            today
        }
        val currentSelection = transferCreationUseCase.copyTransfer().dateStart ?: minSelectionDate
        view.showDatePicker(currentSelection, minSelectionDate)
    }

    override fun onValidateClicked() {
        // No commit happens here. Edits have already been written to the use case as they were
        // made.
        view.closeScreen()
    }

    override fun resetDates() {
        // Only the use case state is restored. The view is not updated by this call.
        transferCreationUseCase.restoreFromSaved()
    }

    private fun refreshView() {
        updateViewState()
        showValidationErrors()
        updateSubmitState()
    }

    private fun showValidationErrors() {
        // Both the label and the code come from the same transferError. Codes not matched below
        // show nothing.
        val errorMessage = transferCreationUseCase.transferError.label
        val errorCode = transferCreationUseCase.transferError.code

        when (errorCode) {
            ExceptionCodeEnum.BAD_DAY.code,
            ExceptionCodeEnum.DUE_DATE.code,
            ExceptionCodeEnum.EXECUTION_DATE.code,
                -> view.showDateError(errorMessage)

            ExceptionCodeEnum.PERIODICITY_TRANSFER.code -> view.showPeriodicityError(errorMessage)
        }
    }

    private fun updateSubmitState() {
        // Paylib transfers are checked with canCreate. All other transfers use
        // isValidForSubmission.
        val canSubmit = if (transferCreationUseCase.copyTransfer().isPaylib) {
            transferCreationUseCase.canCreate()
        } else {
            transferCreationUseCase.isValidForSubmission()
        }

        view.setSubmitEnabled(canSubmit)
    }

    private fun updateViewState() {
        val credit = transferCreationUseCase.copyTransfer()

        // Paylib wins over Wero; only other transfers show the frequency field and get the reference debtor
        // display.
        when {
            credit.isPaylib -> view.showPtoPLabelFields()

            credit.isWero -> {
                // The tag fires every time this branch runs, that is, on start and on each refresh
                // call.
                tagManager.tag("virements_application_Pageload_virements_wero_messagepersonnalise")
                view.showWeroMessage(credit.accountCreditLabel)
            }

            else -> {
                view.showFrequencyField()
                updateReferenceDebtorDisplay()
            }
        }
    }

    private fun updateReferenceDebtorDisplay() {

        val current = transferCreationUseCase.copyTransfer()

        when {
            // The reference debtor is shown only for a complete creditor account. The
            // configuration feature flag decides whether editing is offered.
            current.accountCreditor.isComplete() -> view.showReferenceDebtor(
                buildFrequencyLabel(),
                configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_DISPLAY_REFERENCE_DEBTOR_EDITION)
            )
            !current.accountCreditor.isComplete() -> view.hideReferenceDebtor()

            else -> view.hideReferenceDebtor()
        }
    }

    private fun buildFrequencyLabel(): StringFactory {
        val current = transferCreationUseCase.copyTransfer()
        // Only immediate transfers get the resource label. Every other frequency gets an empty
        // StringFactory.
        return if (current.frequency.code == TransferFrequencyEnum.IMMEDIATE.code) {
            fromResources(R.string.O0)
        } else {
            empty()
        }
    }

    /**
     * Decides through ExceptionCodeEnum whether the current error code counts as a date error.
     * onStartDateChanged uses this to clear errors.
     */
    private fun hasDateError() = ExceptionCodeEnum.hasDateError(transferCreationUseCase.transferError.code)
}
