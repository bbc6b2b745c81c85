/*
 * Drives the screen that edits an existing scheduled transfer, keeping the working copy in
 * TransferEditionUseCase and pushing its state to the view. start fetches the transfer by the id
 * already held in the use case, stores the result and shows it. Amount and date callbacks write
 * into the use case, clear any matching server error and refresh the validate button. onValidate
 * sends the edit and routes failures through handleError, which tags analytics and picks a field,
 * loader or generic error display.
 */
package fr.lantabex.pulsar.transfer.ui.historyedition

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.ExceptionCodeEnum
import fr.lantabex.pulsar.comm.bapi.error.errorRequiresAction
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.date.orNowIfNull
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toDoubleOrZero
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.model.TransferError
import fr.lantabex.pulsar.transfer.domain.usecase.TransferEditionUseCase
import timber.log.Timber
import java.time.LocalDateTime

/**
 * [TransferHistoryEditionContract.Presenter] implementation
 *
 */
class TransferHistoryEditionPresenter(
    scheduler: SchedulerProvider,
    private val transferEditionUseCase: TransferEditionUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<TransferHistoryEditionContract.View>(scheduler),
    TransferHistoryEditionContract.Presenter {

    /**
     * Validity is decided by the use case; this is called after each change or error so the button
     * reflects the latest state.
     */
    private fun updateView() {
        view.setValidButtonEnabled(transferEditionUseCase.isValid)
    }

    /**
     * Exact double comparison against the stored amount; e.g. typing 50 when 50.0 is stored
     * returns false, so nothing is written and no error is reset.
     */
    private fun isAmountChanged(amount: Double): Boolean =
        !(amount == transferEditionUseCase.copyTransfer().amount.amount)

    /**
     * Only BAPIException gets code-specific handling; any other throwable goes to the tagged
     * generic path.
     */
    private fun handleError(error: Throwable) = when (error) {
        is BAPIException -> handleBapiError(error)
        else -> showGenericError(error)
    }

    private fun showGenericError(error: Throwable) {
        tagManager.tag("virements_application_Pageload_erreurserveur-generique")
        view.showGenericError(error)
    }

    /**
     * Records the error in the use case first so checkAmountError and checkDateError can later
     * find and clear it. Codes other than the four listed mark no field but still reach the
     * display step below.
     */
    private fun handleBapiError(error: Throwable) {
        error as BAPIException
        when (error.codeError) {
            ExceptionCodeEnum.BAD_AMOUNT.code -> {
                transferEditionUseCase.updateTransferError(TransferError.toTransferError(error))
                view.showAmountError(error.message)
            }
            ExceptionCodeEnum.BAD_DAY.code,
            ExceptionCodeEnum.DUE_DATE.code,
            ExceptionCodeEnum.EXECUTION_DATE.code -> {
                transferEditionUseCase.updateTransferError(TransferError.toTransferError(error))
                view.showDateError(error.message)
            }
        }

        // Independently of the field branch above, every error ends either in the loader error
        // view or in the tagged generic error, so a field error is shown alongside one of them.
        if (error.errorRequiresAction() || error.hasToBeDisplayedOnly()) {
            view.showLoaderError(error.message)
        } else {
            showGenericError(error)
        }
        updateView()
    }

    private fun checkAmountError(): Boolean =
        ExceptionCodeEnum.hasAmountError(transferEditionUseCase.transferError.code)

    private fun checkDateError(): Boolean =
        ExceptionCodeEnum.hasDateError(transferEditionUseCase.transferError.code)

    /**
     * Clears only when the stored error is an amount error, so editing the amount leaves a pending
     * date error visible; resetDateError mirrors this for dates.
     */
    private fun resetAmountError() {
        if (checkAmountError()) {
            transferEditionUseCase.clearErrors()
            view.clearAmountError()
        }
    }

    private fun resetDateError() {
        if (checkDateError()) {
            transferEditionUseCase.clearErrors()
            view.clearDateError()
        }
    }

    /**
     * Delayed is checked first, so a transfer flagged both delayed and standing shows only the
     * delayed editable values; one with neither flag gets only showTransfer.
     */
    private fun showTransferDetails() {
        view.showTransfer(transferEditionUseCase.copyTransfer())

        val transfer = transferEditionUseCase.copyTransfer()
        when {
            transfer.isDelayed -> {
                view.showDelayedEditableValues(transfer)
            }
            transfer.isStanding -> {
                view.showStandingValues(transfer)
            }
        }
    }

    // region =========================== Contract implementation ================================

    override fun onAmountChanged(amount: String) {
        val floatAmount = amount.toDoubleOrZero()
        // Writes a new Amount that keeps the stored currency, so only the number can change here.
        if (isAmountChanged(floatAmount)) {
            transferEditionUseCase.setAmount(
                Amount(
                    amount = floatAmount,
                    currency = transferEditionUseCase.copyTransfer().amount.currency
                )
            )
            resetAmountError()
            updateView()
        }
    }

    override fun onValidate() {
        tagManager.tag("virements_application_Clickevent_modificationvirementvalider")

        // The loader is shown before the request is made so the user sees progress while
        // confirmEdition runs.
        view.showEditionLoader(transferId = transferEditionUseCase.copyTransfer().transferId.id)

        transferEditionUseCase.confirmEdition()
            .handleSubscription({
                // Finishing with reload is deferred to the success button, so the screen stays
                // until the user taps it.
                view.showLoaderSuccess(buttonAction = {
                    view.finishWithReload()
                })
            }, { error ->
                Timber.e(error)
                Timber.i("StackTrace : ${error.stackTrace}")
                handleError(error)
            })
    }

    override fun onAmountFocusLost() {
        // Rewrites the field from the stored amount, replacing whatever the user typed with the
        // formatted value.
        view.setAmountText(transferEditionUseCase.copyTransfer().amount.formattedWithoutCurrency())
    }

    override fun onStartDateSelected(time: LocalDateTime?) {
        // A null time is still passed to the use case; only the displayed text is skipped, and the
        // date error and button are refreshed either way.
        transferEditionUseCase.setStartDate(time)
        time?.let { view.showFormattedDateValue(it.formatEnglishTime()) }

        resetDateError()
        updateView()
    }

    override fun onStartDateClicked() {
        // Opens the picker on the stored start date, passed through orNowIfNull when the transfer
        // has none.
        val time = transferEditionUseCase.copyTransfer().dateStart.orNowIfNull()
        view.showStartDatePicker(time)
    }

    /**
     * True when the transfer is not delayed or is internal; e.g. a delayed external transfer gives
     * false, a delayed internal one true.
     */
    override fun isAmountEditable(): Boolean =
        !transferEditionUseCase.copyTransfer().isDelayed || transferEditionUseCase.copyTransfer().isInternal

    override fun onEndDateSelected(time: LocalDateTime?) {
        transferEditionUseCase.setEndDate(time)
        time?.let { view.showFormattedDate(it.formatEnglishTime()) }

        resetDateError()
        updateView()
    }

    /**
     * The use case must already hold a transfer carrying its id, since the fetch reads the id from
     * the current copy; the fetched transfer then replaces that copy.
     */
    override fun start() {
        super.start()

        transferEditionUseCase
            .fetchTransfer(transferEditionUseCase.copyTransfer().transferId.id)
            .handleSubscription({ trs ->
                transferEditionUseCase.setTransfer(trs)
                showTransferDetails()
            }, {
                // Fetch failures go straight to the view, without the analytics tag that
                // showGenericError adds.
                view.showGenericError(it)
            })
    }

    override fun onEndDateClicked() {
        val time = transferEditionUseCase.copyTransfer().dateEnd.orNowIfNull()
        view.showEndDatePicker(time)
    }

    // endregion
}
