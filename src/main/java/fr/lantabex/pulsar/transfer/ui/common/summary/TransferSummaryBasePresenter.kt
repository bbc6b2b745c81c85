/*
 * Drives a transfer summary screen shared by concrete summary presenters. start reads a copy of
 * the pending transfer from TransferCreationUseCase, shows the common fields, lets the subclass
 * add its own, then configures the buttons. Submit, validate and deposit all go through
 * processTransfer, which blocks back navigation, shows progress and zips the submission with a
 * fetch of printable templates. On success the result and templates are stored back in the use
 * case and a success modal is chosen from the transfer's kind. On failure the buttons are
 * re-enabled, back is allowed again and BAPI errors reach a modal and the subclass hook.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.errorRequiresAction
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.inappreview.isTransferEnabled
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.domain.model.SubscriptionType
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferError
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCreationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

abstract class TransferSummaryBasePresenter<V : TransferSummaryBaseContract.View<*>>(
    scheduler: SchedulerProvider,
    protected val tagManager: TagManager,
    protected val transferCreationUseCase: TransferCreationUseCase,
    protected val configuration: PulsarConfiguration,
    private val riskCollectLauncher: RiskCollectLauncher
) : AbstractPresenter<V>(scheduler), TransferSummaryBaseContract.Presenter<V> {

    /**
     * Cleared while a submission runs, so onBackPressed ignores presses. Only checkErrorAction
     * sets it back to true, so after a success it stays false.
     */
    private var isBackAllowed = true

    /**
     * Operators group as A || (B && C). The result is true when the transfer is enrolled for
     * Paylib given the creditor adhesion indicator, or when it is revolving credit and the
     * eligibility operation mode is IP. A null ptop counts as no adhesion.
     */
    private fun isImmediateTransfer(): Boolean {
        return transferCreationUseCase.copyTransfer()
            .isEnrolledPaylib(transferCreationUseCase.fullEligibility.ptop?.creditorAdhesionIndicator == true) ||
                transferCreationUseCase.copyTransfer().isRevolvingCredit &&
                transferCreationUseCase.fullEligibility.operationMode?.code == TransferOperationModeTypeEnum.IP.code
    }

    /**
     * In validation mode the label is R.string.p and the deposit button is shown. Validate is
     * shown only with parapheur rights plus the feature flag, and it is enabled for PRINCIPAL
     * subscribers, or for DELEGATE ones whose creation modes include VALIDATE. A null
     * creationsMode counts as false. Outside validation mode, validate is shown and enabled and
     * deposit is hidden.
     */
    private fun updateValidateButtons() {
        if (isValidationMode) {
            val eligibility = transferCreationUseCase.fullEligibility
            val hasDepositRight = eligibility.creationsMode?.any {
                it == TransferCreationModeTypeEnum.VALIDATE
            }.orFalse()
            view.configureButtons(
                R.string.p,
                hasParapheurRights &&
                        configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_VALIDATE_PARAPHEUR),
                configuration.userParameters.subscriptionType == SubscriptionType.PRINCIPAL ||
                        configuration.userParameters.subscriptionType == SubscriptionType.DELEGATE && hasDepositRight,
                true
            )
        } else {
            view.configureButtons(
                R.string.t3,
                true,
                true,
                false
            )
        }
    }

    /**
     * Resets isBackAllowed on every error path, including dismissError, which passes no error. A
     * null or non-BAPI error runs the subclass hook and shows the generic message.
     */
    private fun checkErrorAction(error: Throwable? = null) {
        isBackAllowed = true
        if (error is BAPIException) {
            handleBapiError(error)
        } else {
            onErrorSpecifics()
            showErrorMessage(null)
        }
    }

    private fun showSummary(transfer: Transfer) {
        // Wires the validate and deposit buttons before the values are shown.
        view.bindActionButtons()
        view.showDebitAccount(transfer.accountDebtor)
        view.showDebitBank(
            transfer.accountDebtor.bankName,
            transfer.accountDebtor.bankColorPrimary,
            transfer.accountDebtor.bankColorSecondary
        )
        view.showCreditAccount(transfer.accountCreditor)
        view.showCreditBank(
            transfer.accountCreditor.bankName,
            transfer.accountCreditor.bankColorPrimary,
            transfer.accountCreditor.bankColorSecondary
        )
        view.showAmount(transfer.amount)
    }

    /**
     * An action-requiring error is saved on the use case as a TransferError, and its modal calls
     * onErrorAction with transferIsEditable true. A display-only error finishes the summary with
     * no extra string. Anything else, null included, adds R.string.d4 and also finishes. A null
     * error gives an empty message.
     */
    private fun showErrorMessage(transferError: BAPIException?) {
        val modalAction: () -> Unit
        val messageRef: Int?
        val requiresAction: Boolean
        if (transferError != null && transferError.errorRequiresAction()) {
            transferCreationUseCase.transferError = TransferError.toTransferError(transferError)
            modalAction = { view.onErrorAction() }
            messageRef = null
            requiresAction = true
        } else if (transferError?.hasToBeDisplayedOnly() == true) {
            modalAction = { view.finishSummaryWithSuccessTransfer() }
            messageRef = null
            requiresAction = false
        } else {
            modalAction = { view.finishSummaryWithSuccessTransfer() }
            messageRef = R.string.d4
            requiresAction = false
        }
        view.showError(
            transferError?.message.orEmpty(),
            messageRef,
            modalAction,
            requiresAction
        )
    }

    /**
     * The cast relies on callers passing a BAPIException, which checkErrorAction checks first.
     */
    private fun handleBapiError(error: Throwable?) {
        val bapiException = error as BAPIException
        showErrorMessage(bapiException)
        // The subclass hook runs after the error modal is requested.
        onBapiError(bapiException)
    }

    private fun formatRevolvingCreditAmount(transfer: Transfer): String? {
        // Null when any link in the detail information chain is missing.
        return transfer.detailInformation?.revolvingCreditInformation?.availableAmountAfterOperation?.formatted()
    }

    private fun onTransferError(error: Throwable) {
        // Buttons are made clickable again so the user can retry once the error modal is handled.
        Timber.i("Transfer error ${error::class.simpleName}".addLogPrefix())
        view.setButtonsClickable(true)
        Timber.e(error)
        checkErrorAction(error)
    }

    private fun processTransfer() {
        Timber.i("Transfer in progress".addLogPrefix())
        isBackAllowed = false
        // Immediate transfers get their own progress text. All others share R.string.A1.
        if (isImmediateTransfer()) {
            view.showProgress(R.string.z1)
        } else {
            view.showProgress(R.string.A1)
        }
        // A failed template fetch becomes an empty list, so only a submission failure reaches
        // onError. Both sources must emit before onSuccess runs.
        Single.zip(
            transferCreationUseCase.submitTransfer(),
            transferCreationUseCase.fetchPrintableTemplates().onErrorReturn { emptyList() }
        ) { result, list -> Pair(result, list) }
            .handleSubscription(
                onSuccess = { (transferResult, templates) ->
                    Timber.i("Transfer succeeded".addLogPrefix())
                    transferCreationUseCase.setTransferId(transferResult.transferId)

                    transferCreationUseCase.transferMap.clear()
                    templates.forEach {
                        // transferMap is rebuilt from scratch, keyed by frequency id. A missing id
                        // becomes an empty key, and later templates with the same key overwrite
                        // earlier ones. isPrintAvailable and onPrintClicked read this map.
                        this@TransferSummaryBasePresenter.transferCreationUseCase.transferMap[it.frequencyId.orEmpty()] =
                            it.template.orEmpty()
                    }

                    transferCreationUseCase.setCategoryType(transferResult.categoryType)
                    transferCreationUseCase.setOperationType(transferResult.operationType)
                    transferCreationUseCase.setDetailInformation(transferResult.detailInformation)

                    displaySuccessMessage(transferResult)
                    onTransferSucceeded(transferResult)
                },
                onError = {
                    onTransferError(it)
                }
            )
    }

    /**
     * Open so subclasses can replace the modal. It runs after the result's id, category, operation
     * type and detail information are stored, so copyTransfer reflects them. The modal action
     * finishes with the new id and whether in-app review is enabled for transfers.
     */
    protected open fun displaySuccessMessage(transfer: Transfer) {
        val modalAction: () -> Unit = {
            view.finishSummaryWithSuccessTransfer(
                transfer.transferId.id,
                configuration.isTransferEnabled()
            )
        }
        // A deposit in validation mode gets a generic modal with fixed strings instead of a typed
        // success message.
        if (isValidationMode && transferCreationUseCase.copyTransfer().creationModeType == TransferCreationModeTypeEnum.DEPOSIT) {
            view.showGenericMessage(
                messageOptions = MessageOptions(
                    title = fromResources(R.string.I1),
                    message = fromResources(R.string.J1),
                    illustration = R.drawable.B
                ),
                actionOptions = ActionOptions(primaryAction = { modalAction.invoke() })
            )
        } else {
            val currentTransfer = transferCreationUseCase.copyTransfer()
            // Branches are tested in order and the first match wins. A transfer that is both
            // instant and standing gets InstantSuccessMessage, and ImmediateSuccessMessage is the
            // fallback.
            val messageTexts = when {
                currentTransfer.isInstant() -> {
                    InstantSuccessMessage()
                }

                currentTransfer.isStanding -> {
                    StandingSuccessMessage(currentTransfer.dateStart?.toLocalDate())
                }

                currentTransfer.isDelayed -> {
                    DelayedSuccessMessage(currentTransfer.dateStart?.toLocalDate())
                }

                currentTransfer.isInstantPayment -> {
                    PaylibInstantSuccessMessage(currentTransfer.detailInformation?.ipInformation?.executionDelay.orEmpty())
                }

                // Uses the same creditor adhesion flag as isImmediateTransfer, and needsEnrollment
                // below receives it too.
                currentTransfer
                    .isEnrolledPaylib(transferCreationUseCase.fullEligibility.ptop?.creditorAdhesionIndicator == true) -> {
                    PaylibImmediateSuccessMessage()
                }

                currentTransfer
                    .needsEnrollment(transferCreationUseCase.fullEligibility.ptop?.creditorAdhesionIndicator == true) -> {
                    PaylibWaitingSuccessMessage()
                }

                currentTransfer.isWero -> {
                    WeroSuccessMessage()
                }

                // Shows the transferred amount and the available amount after the operation. The
                // second is read from the result passed in, not the copy, and may be null.
                currentTransfer.isRevolvingCredit -> {
                    RevolvingCreditInstantSuccessMessage(
                        currentTransfer.amount.formatted(),
                        formatRevolvingCreditAmount(transfer)
                    )
                }

                else -> ImmediateSuccessMessage()
            }
            // The feedback link is offered only for revolving credit with the feature flag on. Its
            // URL comes from the transfer module's technical parameters.
            if (currentTransfer.isRevolvingCredit &&
                configuration.isFeatureEnabled(TransfersFeatures.ACTIVATE_USER_FEEDBACK)
            ) {
                view.showSuccessMessageWithFeedback(
                    messageTexts,
                    modalAction,
                    configuration.findTransferModule().formatTechnicalParam(TransferParams.URL_USER_FEEDBACK)
                )
            } else {
                view.showSuccessMessage(messageTexts, modalAction)
            }
        }
    }

    /**
     * Printing needs the feature flag, a non-instant transfer, and a template stored under the
     * transfer's frequency code or under the "0" key.
     */
    override fun isPrintAvailable(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_PRINT) &&
                !transferCreationUseCase.copyTransfer().isInstant() &&
                (transferCreationUseCase.transferMap.contains(
                    transferCreationUseCase.copyTransfer().frequency.code
                )
                        || transferCreationUseCase.transferMap.contains("0"))

    override fun submitTransfer() {
        processTransfer()
    }

    /**
     * Sharing needs the feature flag, a non-standing transfer and an internal creditor account.
     */
    override fun isSharingAvailable(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_SHARING) &&
                !transferCreationUseCase.copyTransfer().isStanding &&
                transferCreationUseCase.copyTransfer().accountCreditor.isInternal

    override fun validateTransfer() {
        // The creation mode is set before processTransfer so the submission carries VALIDATE.
        transferCreationUseCase.setCreationMode(TransferCreationModeTypeEnum.VALIDATE)
        processTransfer()
    }

    override fun onInformBeneficiaryClicked() {
        tagManager.tag("virements_application_Clickevent_virement-3-informerbeneficiaire")
        view.showInformBeneficiary(transferCreationUseCase.copyTransfer())
    }

    override fun dismissError() {
        // checkErrorAction receives no error, so the subclass error hook runs and the generic
        // error modal with R.string.d4 is shown.
        view.setButtonsClickable(true)
        checkErrorAction()
    }

    override fun onBackPressed() {
        // Ignored while a submission is in progress.
        if (isBackAllowed) {
            view.closeScreen()
        }
    }

    override fun submitAsDeposit() {
        // Marks the transfer as DEPOSIT before submitting. In validation mode,
        // displaySuccessMessage then shows the generic deposit modal.
        transferCreationUseCase.setCreationMode(TransferCreationModeTypeEnum.DEPOSIT)
        processTransfer()
    }

    override fun onPrintClicked() {
        tagManager.tag("virements_application_Clickevent_virement-3-imprimerrecapvirement")
        // Uses the template stored for the transfer's frequency code, falling back to the "0" key.
        // The template is null when neither is present.
        view.printTransfer(
            transfer = transferCreationUseCase.copyTransfer(),
            template = (transferCreationUseCase.transferMap[transferCreationUseCase.copyTransfer().frequency.code]
                ?: transferCreationUseCase.transferMap["0"]) as String?
        )
    }

    override fun start() {
        // Starts risk collection, then renders everything from one copy of the transfer.
        // setupTransferSpecifics runs after the common fields, and the buttons are configured
        // before onTransferStarted.
        riskCollectLauncher.launchTransactionCollect()

        val transfer = transferCreationUseCase.copyTransfer()
        showSummary(transfer)
        setupTransferSpecifics(transfer)
        updateValidateButtons()
        onTransferStarted()
    }

    /**
     * isValidationMode and hasParapheurRights drive the button setup and the deposit modal.
     * onBapiError and onErrorSpecifics run on failures, and onTransferSucceeded runs after the
     * success modal is requested.
     */
    abstract val isValidationMode: Boolean
    abstract val hasParapheurRights: Boolean
    abstract fun onBapiError(transferError: BAPIException)
    abstract fun onErrorSpecifics()
    abstract fun setupTransferSpecifics(transfer: Transfer)
    abstract fun onTransferSucceeded(transferResult: Transfer)
    protected abstract fun onTransferStarted()

    companion object
}
