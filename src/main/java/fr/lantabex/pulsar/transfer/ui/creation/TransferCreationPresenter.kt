/*
 * Drives a transfer-creation form: the presenter forwards the user's edits (amount, accounts,
 * validation) to TransferCreationUseCase and redraws the view from the transfer it holds. The
 * presenter keeps no transfer state of its own. It reads the transfer through
 * useCase.copyTransfer() and writes through the use case's setters and properties. Picking an
 * account fetches the debit or credit list, stores the matching account, then recomputes the
 * creditor and debtor labels, the reference label, the SEPA information and the form. Validating
 * runs an eligibility check, by transfer types or by operation mode, and either outcome sets
 * default dates before the view is told. Failures become field errors through onSummaryError, a
 * plain message, or a tagged generic error.
 */
package fr.lantabex.pulsar.transfer.ui.creation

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
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeAccents
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toDoubleOrZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.SepaInformation
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.TransferEligibility
import fr.lantabex.pulsar.transfer.domain.model.TransferError
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityResult
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import java.time.LocalDateTime
import timber.log.Timber

/**
 * The view and the handleSubscription helper come from AbstractPresenter, which receives
 * scheduler; the other dependencies are kept read-only and hold no mutable state here.
 */
internal class TransferCreationPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: TransferCreationUseCase,
    private val tagManager: TagManager,
    private val editTextUtils: EditTextUtils,
) : AbstractPresenter<TransferCreationContract.View>(scheduler), TransferCreationContract.Presenter {

    override fun onScreenLoaded() {
    }

    override fun onContinueClicked() {
        view.navigateToSummary()
    }

    override fun onRetry() {
    }

    override fun onAmountChanged(amount: String) {
        // The currency is always euros. Calling onViewResumed afterwards re-enables or disables
        // the actions from the new amount's validity on every keystroke.
        useCase.setAmount(Amount(amount = amount.toDoubleOrZero(), currency = CurrencySymbol.EUROS.code))
        onViewResumed()
    }

    override fun validateAmount() {
        // Rewrites the input with the amount as stored in the use case, formatted without a
        // currency, so the field shows the stored value rather than the raw text typed.
        view.setAmountText(useCase.copyTransfer().amount.formattedWithoutCurrency())
    }

    override fun onAmountInputStarted() {
        // The clear runs only when an amount error is pending, so typing does nothing to the error
        // state otherwise.
        if (useCase.hasAmountError) {
            useCase.clearErrors()
            view.clearAmountError()
        }
    }

    override fun onValidateClicked() {
        // The eligibility check starts on the validate button, not on continue.
        startEligibilityCheck()
    }

    override fun onViewResumed() {
        // Actions are enabled only for a valid amount. This is re-evaluated after amount changes,
        // after summary errors and at the end of every refreshView.
        view.setActionsEnabled(useCase.isAmountValid())
    }

    override fun initTransferUseCase(useCaseTransferHasToBeInitialized: Boolean) {
    }

    override fun initTransfer(useCaseTransferHasToBeInitialized: Boolean, accountId: String, accountIsDebtor: Boolean) {
        // When the flag is false the transfer already in the use case is shown unchanged. When it
        // is true the transfer is reset and the account fetch starts, so showTransfer and
        // refreshView below see the reset transfer; selectAccount refreshes the form again once
        // the account arrives.
        if (useCaseTransferHasToBeInitialized) {
            useCase.reset()
            onAccountSelected(accountId, accountIsDebtor)
        }
        view.showTransfer(useCase.copyTransfer())
        refreshView()
    }

    override fun onNewTransferCreated() {
        refreshView()
    }

    override fun onCreditAccountSelected() {
        view.openCreditAccountSelector()
    }

    override fun onTransferSucceeded() {
        refreshTransferForm()
    }

    /**
     * Sets the execution date to now, and for an immediate transfer the start date as well.
     */
    private fun setDefaultDates() {
        useCase.setExecutionDate(LocalDateTime.now())

        // Only an immediate transfer gets a start date. Each call reads the clock separately, so
        // the two dates can differ slightly.
        if (useCase.copyTransfer().frequency.code == TransferFrequencyEnum.IMMEDIATE.code) {
            useCase.setStartDateAndAdjustEnd(LocalDateTime.now())
        }
    }

    private fun isInstantPaymentAvailable(): Boolean {
        // Instant payment needs INSTANT_PAYMENT plus either INSTANT_PAYMENT_EI or a debtor that is
        // not a professional account. With INSTANT_PAYMENT on, INSTANT_PAYMENT_EI off and a pro
        // debtor, this returns false.
        return configuration.isFeatureEnabled(TransfersFeatures.INSTANT_PAYMENT) &&
            (
                configuration.isFeatureEnabled(TransfersFeatures.INSTANT_PAYMENT_EI)
                    || !useCase.copyTransfer().accountDebtor.isPro
                )
    }

    override fun onCloseRequested() {
        refreshTransferForm()
    }

    override fun onBackPressed() {
        view.closeScreen()
    }

    /**
     * The debit list is fetched for a debtor, the credit list otherwise. On failure the error is
     * only logged and the loader hidden, so the transfer keeps its previous accounts.
     */
    private fun loadAndDisplayAccount(accountId: String, isDebtor: Boolean) {
        (if (isDebtor) useCase.fetchDebitAccounts() else useCase.fetchCreditAccounts()).handleSubscription(
            { listAccount ->
                view.hideAccountLoader()
                selectAccount(listAccount, accountId, isDebtor)
            },
            {
                Timber.e(it)
                view.hideAccountLoader()
            },
        )
    }

    private fun loadAndDisplayCreditAccount(accountId: String) {
        loadAndDisplayAccount(
            accountId = accountId,
            isDebtor = false,
        )
    }

    private fun loadAndDisplayDebitAccount(accountId: String) {
        loadAndDisplayAccount(
            accountId = accountId,
            isDebtor = true,
        )
    }

    private fun formatLabel(originalLabel: String): String {
        // Accents are stripped before sanitizing, and the untruncated original is never used for
        // reference fields.
        val noAccentsLabel = originalLabel.removeAccents()
        // 35 is the maximum label length
        return editTextUtils.sanitize(noAccentsLabel, 35)
    }

    private fun preloadAccountCreditList() {
        // Both handlers are empty: the fetch is only started, and its result and any error are
        // ignored here.
        useCase.fetchCreditAccounts().handleSubscription({}, {})
    }

    private fun preloadAccountDebitList() {
        useCase.fetchDebitAccounts().handleSubscription({}, {})
    }

    private fun onAccountSelected(accountId: String, accountIsDebtor: Boolean) {
        // An empty id does nothing, not even the loader. A debtor id loads and displays the debit
        // list and preloads the credit list; a creditor id does the reverse.
        if (accountId.isNotEmpty()) {
            view.showAccountLoader()
            if (accountIsDebtor) {
                loadAndDisplayDebitAccount(accountId)
                preloadAccountCreditList()
            } else {
                preloadAccountDebitList()
                loadAndDisplayCreditAccount(accountId)
            }
        }
    }

    // region eligibility

    private fun handleEligibilityResult(eligibilityResult: List<TransferEligibility>) {
        // Only the INSTANT entry is kept as transferEligibility. A result with only INTERNAL or
        // SEPA entries takes the not-eligible path.
        if (TransferEligibility.hasInstantTransfer(eligibilityResult)) {
            val eligibility = eligibilityResult.first { it.transferType?.code == TransferTypeEnum.INSTANT.code }
            useCase.transferEligibility = eligibility
            onEligibilityOk()
        } else {
            onEligibilityKo()
        }
    }

    private fun handleFullEligibilityResult(eligibilityResult: TransferFullEligibilityResult) {
        // Only the IP and SCT_AND_IP modes can be eligible; SCT or a null operationMode is not.
        // Since startEligibilityCheck always sends read-only transfers here, a revolving-credit
        // transfer always ends in onEligibilityKo.
        if (
            eligibilityResult.operationMode?.code == TransferOperationModeTypeEnum.IP.code ||
            eligibilityResult.operationMode?.code == TransferOperationModeTypeEnum.SCT_AND_IP.code
        ) {
            if (!isTransferReadOnly()) {
                useCase.transferEligibility = TransferEligibility.fromFullEligibility(eligibilityResult)
                onEligibilityOk()
            } else {
                onEligibilityKo()
            }
        } else {
            onEligibilityKo()
        }
    }

    /**
     * Labels are refreshed with labelHasToBeUpdated false, so only empty labels are filled. A
     * read-only transfer hides the creditor editor and touches no label at all.
     */
    private fun refreshAccountViews() {
        val accountCredit = useCase.copyTransfer().accountCreditor
        val accountDebit = useCase.copyTransfer().accountDebtor

        if (isTransferReadOnly()) {
            view.setDebtorReadOnly()
        } else {
            view.setDebtorEditable()
        }
        // Editing the debtor reference is allowed unless the creditor is a third party with a
        // special id; the feature flag re-allows it even then.
        view.setReferenceDebtorEnabled(!accountCredit.isThirdPartyWithSpecialId ||
            configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_DISPLAY_REFERENCE_DEBTOR_EDITION)
        )
        if (accountCredit.isThirdPartyWithSpecialId && !isTransferReadOnly()) {
            view.showCreditorEditor()
            // The creditor label source is referenceLabel when the creditor has a reference, else
            // labelName, even when labelName is empty.
            updateCreditorLabel(if (accountCredit.hasReference) accountCredit.referenceLabel else accountCredit.labelName, false)
            updateDebtorLabel(accountDebit.referenceLabel, false)
        } else if (isTransferReadOnly()) {
            view.hideCreditorEditor()
        } else {
            view.hideCreditorEditor()
            updateCreditorLabel(if (accountCredit.hasReference) accountCredit.referenceLabel else accountCredit.labelName, false)
        }
    }

    /**
     * Dates are formatted with formatEnglishTime, and a missing start or end date is shown as an
     * empty string. A frequency code other than the three listed leaves the date fields as they
     * are.
     */
    private fun displayTransferDates() {
        val transfer = useCase.copyTransfer()

        if (isTransferReadOnly()) {
            view.showReadOnlyFrequency()
        } else {
            view.showFrequency(transfer.frequency.label)
        }
        view.showPeriodicity(transfer.periodicity.label)

        when (transfer.frequency.code) {
            TransferFrequencyEnum.IMMEDIATE.code -> {
                view.hideDateFields()
            }

            TransferFrequencyEnum.DELAYED.code -> {
                val delayedDate = transfer.dateStart?.let { it.formatEnglishTime() } ?: ""
                view.showDelayedDate(delayedDate)
            }

            TransferFrequencyEnum.STANDING.code -> {
                val startingDate = transfer.dateStart?.let { it.formatEnglishTime() } ?: ""
                val endingDate = transfer.dateEnd?.let { it.formatEnglishTime() } ?: ""
                view.showStandingDates(startingDate, endingDate)
            }
        }
    }

    /**
     * Read-only means the transfer is a revolving credit; this check gates the labels, the
     * frequency display and the eligibility path.
     */
    private fun isTransferReadOnly(): Boolean = useCase.copyTransfer().isRevolvingCredit

    /**
     * Despite its name this fills accountCreditLabel, and only when that label is empty or the
     * caller forces it. A read-only transfer always gets the default label instead of the
     * view-built one.
     */
    private fun updateDebtorLabel(label: String, labelHasToBeUpdated: Boolean) {
        val labelAccountCreditLabel = (useCase.copyTransfer().accountCreditLabel ?: "")
        if (labelAccountCreditLabel.isEmpty() || labelHasToBeUpdated) {
            val newAccountCreditLabel = if (isTransferReadOnly()) {
                getDefaultLabel()
            } else {
                view.getDebtorLabel(label)
            }
            val sanitizedReferenceLabel = formatLabel(newAccountCreditLabel)
            // The unsanitized label is stored; only the reference label and the SEPA reference get
            // the accent-free, 35-character form, and only when debtor reference edition is
            // enabled.
            useCase.setAccountCreditLabel(newAccountCreditLabel)

            if (configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_DISPLAY_REFERENCE_DEBTOR_EDITION)) {
                useCase.setAccountCreditReferenceLabel(sanitizedReferenceLabel)
                updateSepaInformation(sanitizedReferenceLabel)
            }
        }

        // The view is always redrawn from the stored values, with null shown as empty, even when
        // nothing was recomputed.
        view.setDebtorLabel(useCase.copyTransfer().accountCreditLabel ?: "")
        view.setDebtorReferenceLabel(useCase.copyTransfer().accountCreditReferenceLabel ?: "")
    }

    /**
     * Fills accountDebitLabel when it is empty or forced, choosing the default label for read-only
     * transfers, the internal form for special-id creditors and the external form otherwise. With
     * debtor reference edition disabled, this method rather than updateDebtorLabel owns the
     * reference label and SEPA information.
     */
    private fun updateCreditorLabel(label: String, labelHasToBeUpdated: Boolean) {
        if (useCase.copyTransfer().accountDebitLabel.isNullOrEmpty() || labelHasToBeUpdated) {
            val newAccountDebitLabel = when {
                isTransferReadOnly() -> {
                    getDefaultLabel()
                }
                useCase.copyTransfer().accountCreditor.isThirdPartyWithSpecialId -> {
                    view.getInternalCreditorLabel(label)
                }
                else -> {
                    view.getExternalCreditorLabel(label)
                }
            }
            useCase.setAccountDebitLabel(newAccountDebitLabel)

            if (!configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_DISPLAY_REFERENCE_DEBTOR_EDITION)) {
                val sanitizedReferenceLabel = formatLabel(newAccountDebitLabel)
                useCase.setAccountCreditReferenceLabel(sanitizedReferenceLabel)

                updateSepaInformation(formatLabel(sanitizedReferenceLabel))
            }
        }

        view.setCreditorLabel(useCase.copyTransfer().accountDebitLabel ?: "")
    }

    /**
     * Recomputes both labels from the selected accounts and refreshes the form.
     */
    private fun refreshTransferForm() {
        val accountCredit = useCase.copyTransfer().accountCreditor
        // This differs from refreshAccountViews: with no reference and labelName "" it falls back
        // to referenceLabel. With no reference and labelName set, labelName wins.
        val creditLabel = if (!accountCredit.hasReference && accountCredit.labelName.isNotEmpty()) accountCredit.labelName else accountCredit.referenceLabel
        updateCreditorLabel(creditLabel, true)
        val debitLabel = useCase.copyTransfer().accountDebtor.referenceLabel
        updateDebtorLabel(debitLabel, true)
        // Only debtor or creditor errors trigger the clear here; refreshView then decides again
        // about any error still pending.
        if (useCase.hasDebtorError || useCase.hasCreditorError) {
            useCase.clearErrors()
        }
        refreshView()
    }

    private fun refreshView() {
        // Each account is shown only once it has a non-empty id, so an unselected side keeps its
        // current display.
        if (useCase.copyTransfer().accountDebtor.id.isNotEmpty()) {
            view.showDebtorAccount(useCase.copyTransfer().accountDebtor)
        }
        if (useCase.copyTransfer().accountCreditor.id.isNotEmpty()) {
            view.showCreditorAccount(useCase.copyTransfer().accountCreditor)
        }

        displayFormState()
        // The amount error is removed first so that onSummaryError can redraw it only if it is
        // still the pending error.
        view.clearAmountError()
        // a pending error is shown on the form, otherwise the errors are cleared
        if (useCase.hasError) {
            onSummaryError()
        } else {
            useCase.clearErrors()
        }
        onViewResumed()
    }

    private fun startEligibilityCheck() {
        view.showEligibilityLoader()

        // The type-based check runs only when ELIGIBILITY_V3 is off and the transfer is editable.
        // For example, with the flag off and a revolving credit, the V3 path is still taken.
        if (!configuration.isFeatureEnabled(TransfersFeatures.ELIGIBILITY_V3) && !isTransferReadOnly()) {
            askForEligibility()
        } else {
            askForEligibilityV3()
        }
    }

    private fun askForEligibility() {
        // INTERNAL and SEPA are always requested; INSTANT is added only when
        // isInstantPaymentAvailable holds.
        val transferTypes = mutableListOf<TransferTypeEnum>().apply {
            add(TransferTypeEnum.INTERNAL)
            add(TransferTypeEnum.SEPA)
            //Add instant payment eligibility check only if the feature is enabled
            if (isInstantPaymentAvailable()) {
                add(TransferTypeEnum.INSTANT)
            }
        }
        useCase.fetchEligibilityForTypes(ArrayList(transferTypes)).handleSubscription(
            { result ->
                view.hideLoader()
                handleEligibilityResult(result)
            },
            {
                view.hideLoader()
                Timber.e(it)
                handleError(it)
            },
        )
    }

    private fun askForEligibilityV3() {
        // SCT_AND_IP is requested when instant payment is available, otherwise SCT, which
        // handleFullEligibilityResult always treats as not eligible.
        val operationMode = if (isInstantPaymentAvailable()) TransferOperationModeTypeEnum.SCT_AND_IP else TransferOperationModeTypeEnum.SCT
        useCase.checkEligibilityWithOperationMode(operationMode).handleSubscription({ resultEligibility ->
            view.hideLoader()

            // The result is stored first, and the decision is then made on
            // useCase.fullEligibility, the value as held by the use case, rather than on the raw
            // response.
            useCase.updateFullEligibility(resultEligibility)

            handleFullEligibilityResult(useCase.fullEligibility)
        }, {
            view.hideLoader()
            Timber.e(it)
            handleError(it)
        })
    }

    /**
     * Both eligibility paths route failures here: BAPI errors get code-specific handling, any
     * other throwable gets the tagged generic error.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is BAPIException -> handleBapiError(error)
            else -> showGenericError(error)
        }
    }
    //endregion

    private fun displayFormState() {
        // Labels and dates depend on both accounts, so until both are chosen those rows are hidden
        // and no label is computed.
        if (useCase.hasBothAccounts()) {
            refreshAccountViews()
            displayTransferDates()
        } else {
            view.hideLabelAndDateRows()
        }
    }

    /**
     * BALANCE is shown on the debtor field, PAYEE on the creditor field, and three date codes
     * share the date field. A code not listed shows nothing, but the actions are still
     * re-evaluated.
     */
    override fun onSummaryError() {
        val label = useCase.transferError.label
        when (useCase.transferError.code) {
            ExceptionCodeEnum.BAD_AMOUNT.code -> view.showAmountError(label)
            ExceptionCodeEnum.ACCOUNT_DEBTOR.code -> view.showDebtorError(label)
            ExceptionCodeEnum.BALANCE.code -> view.showDebtorError(label)
            ExceptionCodeEnum.ACCOUNT_CREDITOR.code -> view.showCreditorError(label)
            ExceptionCodeEnum.PAYEE.code -> view.showCreditorError(label)
            ExceptionCodeEnum.BAD_DAY.code, ExceptionCodeEnum.DUE_DATE.code, ExceptionCodeEnum.EXECUTION_DATE.code -> view.showDateError(label)
            ExceptionCodeEnum.PERIODICITY_TRANSFER.code -> view.showPeriodicityError(label)
        }
        onViewResumed()
    }

    /**
     * An end-to-end reference is set only for a special-id creditor; for any other creditor the
     * SEPA information is cleared to null.
     */
    private fun updateSepaInformation(label: String) {
        if (useCase.copyTransfer().accountCreditor.isThirdPartyWithSpecialId) {
            useCase.setSepaInformation(SepaInformation(endToEndReference = label))
        } else {
            useCase.setSepaInformation(null)
        }
    }

    /**
     * When no account matches the id, nothing is stored, yet the selection is still dismissed.
     * Both branches end in refreshTransferForm, through onCloseRequested for a debtor and
     * onTransferSucceeded for a creditor.
     */
    private fun selectAccount(listAccount: List<TransferAccount>, accountId: String, isDebtor: Boolean) {
        listAccount.firstOrNull {
            it.id == accountId
        }?.let { account ->
            if (isDebtor) {
                useCase.setDebitAccount(account)
                onCloseRequested()
            } else {
                useCase.setCreditAccount(account)
                onTransferSucceeded()
            }
        }
        view.dismissAccountSelection()
    }

    private fun showGenericError(error: Throwable) {
        // An analytics tag with the error code is sent before the error is shown, for every
        // generic error from either path.
        tagManager.tag(
            "virements_application_Pageload_erreurserveur-generique",
            "typeErreur" to error.toErrorCode(),
        )
        view.showGenericError(error)
    }

    private fun handleBapiError(error: Throwable) {
        // The only caller, handleError, passes BAPIException instances alone, which keeps this
        // cast from failing.
        val bapiException = error as BAPIException
        when {
            // Requiring action is checked first: such an error becomes the pending transferError
            // and is drawn on its field. Display-only errors show the exception message under a
            // fixed title, and the rest fall back to the tagged generic error.
            bapiException.errorRequiresAction() -> {
                useCase.transferError = TransferError.toTransferError(bapiException)
                onSummaryError()
            }
            bapiException.hasToBeDisplayedOnly() -> {
                view.showGenericMessage(
                    MessageOptions(
                        title = fromResources(R.string.transfer_bapi_error_title),
                        message = fromText(bapiException.message),
                    ),
                )
            }
            else -> {
                showGenericError(error)
            }
        }
    }

    private fun getDefaultLabel(): String {
        // Used for read-only transfers in place of any label the view would build from the
        // accounts.
        return view.getStringRes(R.string.transfer_default_label)
    }

    private fun onEligibilityOk() {
        // Both outcomes set the default dates first, so the execution date is the time the
        // eligibility answer arrives; only the view call differs.
        setDefaultDates()
        view.showEligibleTransfer()
    }

    private fun onEligibilityKo() {
        setDefaultDates()
        view.showNotEligibleTransfer()
    }
}
