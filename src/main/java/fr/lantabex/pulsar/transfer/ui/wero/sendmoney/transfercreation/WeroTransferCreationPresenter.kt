/*
 * Prepares the Wero send-money screen. loadData tags the page and sets the Wero category. It then
 * fetches the enrollment status and stores the enrolled accounts in the enrollment use case's
 * selectedItems. When exactly one account is enrolled, it fetches the debit accounts and
 * preselects the one that matches as the source, using the Wero payment mean id. A failure in
 * either fetch goes through handleError, which ends in the generic error view. After a successful
 * transfer, the debit label is rebuilt from the creditor's label name and capped at 35 characters.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.transfercreation

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.common.TransferCreationBasePresenter
import timber.log.Timber

internal class WeroTransferCreationPresenter(
        scheduler: SchedulerProvider,
        configuration: PulsarConfiguration,
        private val transferCreationUseCase: TransferCreationUseCase,
        private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
        private val tagManager: TagManager
) : TransferCreationBasePresenter(scheduler, configuration, transferCreationUseCase) {

    companion object

    private val weroTransferType = TransferTypeEnum.WERO

    private fun isSingleAccount(weroEnrolledAccounts: List<WeroEnrolledAccountEntity>?): Boolean {
        // A null list compares null with 1 and gives false, so it is treated like an empty list or
        // one with several accounts.
        return weroEnrolledAccounts?.size == 1
    }

    /**
     * Hides the toaster loader before reporting, so a failed load leaves no loader on screen.
     */
    private fun handleError(error: Throwable) {
        Timber.e(error)
        view.hideToasterLoader()
        onError(error)
    }

    override fun onTransferSucceeded() {
        super.onTransferSucceeded()
        // The prefix "Envoi Wero " is 11 characters, so only creditor names longer than 24
        // characters are cut. For example, a 30-character name gives 41 characters, cut to 35,
        // which keeps the first 24 characters of the name.
        var createAccountDebitLabel = "Envoi Wero ${transferCreationUseCase.copyTransfer().accountCreditor.labelName}"
        if(createAccountDebitLabel.length > 35)
            createAccountDebitLabel = createAccountDebitLabel.substring(0, 35)
        // This runs after the base class's onTransferSucceeded has finished.
        transferCreationUseCase.setAccountDebitLabel(createAccountDebitLabel)
    }

    override fun onError(error: Throwable) {
        // Replaces the base handling, so errors routed here, including both fetch failures through
        // handleError, show the generic error view.
        view.showGenericError(error)
    }

    /**
     * This presenter supplies a default Amount and a fixed identifier. The transfer type is always
     * WERO.
     */
    override fun getTransferAmount() = Amount()
    override fun getAccountIdentifier() = ""
    override fun getTransferType() = weroTransferType

    override fun loadData() {
        // The page tag fires on every loadData call, before any fetch starts, so it is sent even
        // if the fetch later fails.
        tagManager.tag("virements_application_Pageload_virements_wero_saisiemontant")
        // The category is set before the fetch, so it stays set whatever the fetch returns.
        transferCreationUseCase.setCategoryType(TransferCategoryTypeEnum.WERO)

        weroEnrollmentUseCase.fetchAccountStatus().handleSubscription(
                { items ->
                    val weroEnrolledAccount = items.accounts
                    // Clearing before adding means a repeated load replaces the list instead of
                    // appending to it. When accounts is null, the list is left empty.
                    weroEnrollmentUseCase.selectedItems.clear()
                    weroEnrolledAccount?.let {
                        weroEnrollmentUseCase.selectedItems.addAll(it)
                    }

                    // A source account is preselected only when exactly one account is enrolled.
                    // With none, null or several, the toaster loader is just hidden.
                    if (this.isSingleAccount(weroEnrolledAccount)) {
                        transferCreationUseCase.fetchDebitAccounts().handleSubscription(
                                { rib ->
                                    // Match the single enrolled account against the available transfer accounts
                                    val sourceAccount = rib.firstOrNull {
                                        // Here the enrolled list holds exactly one entry, so
                                        // firstOrNull is that entry. sourceAccount is null when no
                                        // debit account shares its coreId.
                                        it.coreId == weroEnrolledAccount?.firstOrNull()?.coreId
                                    }

                                    val paymentMeanId =
                                            weroEnrolledAccount?.firstOrNull() {
                                                it.coreId == sourceAccount?.id}?.payerPaymentMeanId

                                    // Both the matching account and its payment mean id are
                                    // needed. If either is missing, the toaster loader is hidden and no
                                    // debit account is set.
                                    if (sourceAccount != null && paymentMeanId != null) {
                                        view.hideToasterLoader()
                                        // The matched account keeps its other fields. Its debit
                                        // id becomes the Wero payment mean id, and its id
                                        // type is set to WERO.
                                        sourceAccount.copy(
                                                id = paymentMeanId,
                                                idType = IdType(TransferCreditorDebtorIdTypeEnum.WERO.code, "WERO")
                                        ).let {
                                            // The use case stores the rewritten copy, and the view
                                            // shows that same copy, so both hold the Wero id and
                                            // id type.
                                            transferCreationUseCase.setDebitAccount(it)
                                            view.showSourceAccount(it)
                                        }
                                    } else {
                                        view.hideToasterLoader()
                                    }
                                },
                                {
                                    Timber.e(it)
                                    handleError(it)
                                }
                        )
                    } else {
                        view.hideToasterLoader()
                    }
                },
                {
                    Timber.e(it)
                    handleError(it)
                }
        )
    }
}
