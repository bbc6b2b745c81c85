/*
 * Drives the shared transfer-creation screen: it keeps no transfer state of its own. It reads and
 * writes everything through TransferCreationUseCase and pushes the result to the contract's View.
 * Subclasses supply the transfer type, the amount limit, the account identifier, data loading and
 * a fallback error handler. A session begins with start, which calls loadData, and
 * initTransferUseCase, which sets the type and refreshes the view. Account and amount callbacks
 * then update the use case and end with onViewResumed, which enables actions only while
 * canSubmitWithAmount holds. Validation runs an eligibility check, then stamps dates and opens the
 * summary; failures go to field errors, a generic message or onError.
 */
package fr.lantabex.pulsar.transfer.ui.common

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.ExceptionCodeEnum
import fr.lantabex.pulsar.comm.bapi.error.errorRequiresAction
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toDoubleOrZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.TransferError
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityResult
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import java.time.LocalDateTime
import timber.log.Timber

/**
 * configuration is read only for the ELIGIBILITY_V3 flag in verifyFullEligibility, and the
 * scheduler is handed straight to AbstractPresenter.
 */
internal abstract class TransferCreationBasePresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val transferCreationUseCase: TransferCreationUseCase
) : AbstractPresenter<TransferCreationBaseContract.View>(scheduler),
    TransferCreationBaseContract.Presenter<TransferCreationBaseContract.View> {

    /**
     * Called from start right after super.start(), so the base start has already run when a
     * subclass loads its data.
     */
    abstract fun loadData()

    abstract fun getTransferType(): TransferTypeEnum

    /**
     * Passed to view.showTransferLimit as amountLimit each time initTransferUseCase runs.
     */
    abstract fun getTransferAmount(): Amount

    /**
     * Used by selectMatchingAccount as the text that a candidate account id must occur in.
     */
    abstract fun getAccountIdentifier(): String

    /**
     * Fallback for any failure that is not a BAPIException, and for BAPIExceptions that neither
     * require action nor are display-only.
     */
    abstract fun onError(error: Throwable)

    /**
     * An account is shown only when its id is non-empty, so a side with no account selected keeps
     * its empty state. Errors are cleared in both the use case and the view before onViewResumed
     * recomputes whether actions are enabled.
     */
    private fun refreshView() {
        if (transferCreationUseCase.copyTransfer().accountDebtor.id.isNotEmpty()) {
            view.showSourceAccount(transferCreationUseCase.copyTransfer().accountDebtor)
        }
        if (transferCreationUseCase.copyTransfer().accountCreditor.id.isNotEmpty()) {
            view.showTargetAccount(transferCreationUseCase.copyTransfer().accountCreditor)
        }
        updateAccountInfo()
        transferCreationUseCase.clearErrors()
        view.clearErrors()
        onViewResumed()
    }

    /**
     * Instant transfers, and all transfers when ELIGIBILITY_V3 is enabled, use the operation-mode
     * check with SCT_AND_IP; the rest use the full-eligibility fetch. confirmTransfer runs only
     * after the result is stored in the use case, so dates are stamped and the summary opened with
     * the new eligibility in place.
     */
    private fun verifyFullEligibility() {
        view.showToasterLoader()
        if (transferCreationUseCase.copyTransfer().isInstant() || configuration.isFeatureEnabled(TransfersFeatures.ELIGIBILITY_V3)) {
                transferCreationUseCase.checkEligibilityWithOperationMode(mode = TransferOperationModeTypeEnum.SCT_AND_IP)
            } else {
                transferCreationUseCase.fetchFullEligibility()
            }.handleSubscription(
            { resultEligibility: TransferFullEligibilityResult ->
                transferCreationUseCase.updateFullEligibility(
                    newEligibility = resultEligibility
                )
                // The toaster loader is hidden on both success and failure.
                view.hideToasterLoader()
                confirmTransfer()
            }, { error ->
                view.hideToasterLoader()
                Timber.e(error)
                // A failed check never opens the summary; dispatchError chooses between field
                // errors, a generic message and onError.
                dispatchError(error = error)
            }
        )
    }

    /**
     * With both accounts chosen, edition and label rows are enabled and the debit label is filled
     * in if empty. With either account missing, edition is disabled and the labels are left
     * untouched.
     */
    private fun updateAccountInfo() {
        transferCreationUseCase.run {
            if (hasBothAccounts()) {
                view.enableEdition()
                view.showLabelRows()

                updateAccountDebitLabel(label = copyTransfer().accountDebitLabel.orEmpty())
                // Reads the transfer again after updateAccountDebitLabel, so a label that was just
                // generated from an empty one is the one shown.
                view.showDebitLabel(label = copyTransfer().accountDebitLabel.orEmpty())
            } else {
                view.disableEdition()
            }
        }
    }

    private fun dispatchError(error: Throwable) {
        if (error is BAPIException) handleBapiError(error) else onError(error)
    }

    /**
     * The checks are ordered: an error that requires action becomes a field error even if it is
     * also display-only. The cast holds because dispatchError calls this only after an is-check.
     */
    private fun handleBapiError(error: Throwable) {
        val bapiException = error as BAPIException
        if (bapiException.errorRequiresAction()) {
            // Stored in the use case because onSummaryError reads the code and label back from
            // there.
            transferCreationUseCase.transferError = (
                TransferError(
                    code = bapiException.codeError,
                    label = bapiException.message
                )
            )
            onSummaryError()
        } else if (bapiException.hasToBeDisplayedOnly()) {
            view.showGenericMessage(
                messageOptions = MessageOptions(
                    title = R.string.N0.fromResources(),
                    message = bapiException.message.fromNullableText()
                )
            )
        } else {
            // The exception itself is passed on to the subclass.
            onError(error = error)
        }
    }

    private fun confirmTransfer() {
        stampTransferDates()
        view.openSummary()
    }

    private fun stampTransferDates() {
        // The execution date is always the current time. The start date is set to now (the end
        // date adjusted) only for IMMEDIATE transfers, matched by code.
        transferCreationUseCase.setExecutionDate(date = LocalDateTime.now())
        if (transferCreationUseCase.copyTransfer().frequency.code == TransferFrequencyEnum.IMMEDIATE.code) {
            transferCreationUseCase.setStartDateAndAdjustEnd(date = LocalDateTime.now())
        }
    }

    /**
     * When the label is empty, or labelHasToBeUpdated forces it, the debit label is replaced by
     * the view's formatting of the creditor's labelName. For example, an empty label with creditor
     * labelName "Rent" stores view.formatAccountName("Rent"). The credit label is shown in every
     * case.
     */
    private fun updateAccountDebitLabel(
        label: String,
        labelHasToBeUpdated: Boolean = false
    ) {
        if (label.isEmpty() || labelHasToBeUpdated) {
            val accountNameFormatted = view.formatAccountName(
                transferCreationUseCase.copyTransfer().accountCreditor.labelName
            )
            transferCreationUseCase.setAccountDebitLabel(
                label = accountNameFormatted
            )
        }

        view.showCreditLabel(label = transferCreationUseCase.copyTransfer().accountCreditLabel.orEmpty())
    }

    override fun onAmountChanged(amount: String) {
        transferCreationUseCase.setAmount(
            amount = Amount(
                amount = amount.toDoubleOrZero(),
                currency = CurrencySymbol.EUROS.code
            )
        )
        onViewResumed()
    }

    override fun validateAmount() {
        view.showAmountValue(amount = transferCreationUseCase.copyTransfer().amount.formattedWithoutCurrency())
    }

    /**
     * Errors are cleared only when the use case holds a creditor error. The debit label is
     * regenerated from the creditor's name even if one already exists. The later updateAccountInfo
     * passes the now non-empty label without forcing, so it does not overwrite it again unless the
     * formatted name came out empty.
     */
    override fun onTransferSucceeded() {
        view.showTargetAccount(account = transferCreationUseCase.copyTransfer().accountCreditor)
        if (transferCreationUseCase.hasCreditorError) {
            transferCreationUseCase.clearErrors()
            view.clearErrors()
        }
        updateAccountDebitLabel(
            label = transferCreationUseCase.copyTransfer().accountDebitLabel.orEmpty(),
            labelHasToBeUpdated = true
        )
        updateAccountInfo()
        onViewResumed()
    }

    override fun onValidateClicked() {
        verifyFullEligibility()
    }

    override fun onScreenLoaded() {
        view.openNewPayee()
    }

    override fun onContinueClicked() {
        view.openDebitAccountList()
    }

    /**
     * Use-case errors are dropped only for an amount error, while the view's error display is
     * cleared on every call.
     */
    override fun onAmountInputStarted() {
        if (transferCreationUseCase.hasAmountError) transferCreationUseCase.clearErrors()
        view.clearErrors()
    }

    override fun onViewResumed() {
        view.setActionsEnabled(enable = transferCreationUseCase.canSubmitWithAmount())
    }

    /**
     * Passing false keeps the transfer already held by the use case; true resets it first. The
     * type is set before the limit is shown and the view refreshed, so both see the subclass's
     * type.
     */
    override fun initTransferUseCase(useCaseTransferHasToBeInitialized: Boolean) {
        if (useCaseTransferHasToBeInitialized) transferCreationUseCase.reset()
        transferCreationUseCase.updateTransferType(type = getTransferType())
        view.showTransferLimit(transfer = transferCreationUseCase.copyTransfer(), amountLimit = getTransferAmount())
        refreshView()
    }

    override fun onNewTransferCreated() {
        refreshView()
    }

    override fun onBackPressed() {
        view.openTransferCreationDetail()
    }

    /**
     * Maps the stored code to one field: BAD_AMOUNT to the amount, ACCOUNT_DEBTOR to the debit
     * account, ACCOUNT_CREDITOR and PAYEE to the credit account. Any other code shows nothing, but
     * onViewResumed still runs.
     */
    override fun onSummaryError() {
        val errorLabel = transferCreationUseCase.transferError.label
        val errorCode = transferCreationUseCase.transferError.code

        when (errorCode) {
            ExceptionCodeEnum.BAD_AMOUNT.code -> {
                with(view) {
                    showAmountError(message = errorLabel)
                }
            }
            ExceptionCodeEnum.ACCOUNT_DEBTOR.code -> {
                with(view) {
                    showDebitAccountError(message = errorLabel)
                }
            }
            ExceptionCodeEnum.ACCOUNT_CREDITOR.code, ExceptionCodeEnum.PAYEE.code -> {
                with(view) {
                    showCreditAccountError(message = errorLabel)
                }
            }
            else -> Unit
        }

        onViewResumed()
    }

    /**
     * Takes the first account whose id occurs as a substring of getAccountIdentifier(); for
     * example, identifier "X-123" matches id "123". With no match nothing changes. With a match,
     * it becomes the debit account and onCloseRequested re-renders the debtor side.
     */
    protected fun selectMatchingAccount(accountList: List<TransferAccount>) {
        val matchingAccount =
            accountList.firstOrNull { getAccountIdentifier().contains(it.id) }
        matchingAccount?.also {
            with(transferCreationUseCase) {
                setDebitAccount(it)
            }
            onCloseRequested()
        }
    }

    /**
     * Mirrors onTransferSucceeded for the debtor side: errors are cleared only when the use case
     * has a debtor error, then account info and action state are refreshed.
     */
    override fun onCloseRequested() {
        view.showSourceAccount(
            account = transferCreationUseCase.copyTransfer().accountDebtor
        )
        if (transferCreationUseCase.hasDebtorError) {
            transferCreationUseCase.clearErrors()
            view.clearErrors()
        }
        updateAccountInfo()
        onViewResumed()
    }

    override fun start() {
        super.start()
        loadData()
    }

    override fun onRetry() {
        view.openPayeeContactList()
    }
}
