/*
 * Drives the payee detail screen. loadPayeeDetail looks up the payee by a reference treated as an
 * IBAN and caches it in payee, which the transfer, update and delete actions then read; until that
 * lookup succeeds those actions do nothing. Deletion takes two calls: onDeleteRequested scans the
 * transfer history for standing transfers to this payee, then onDeleteConfirmed deletes the payee.
 * Failures mostly go through showError, which hides loading, tags an analytics event and shows a
 * generic error.
 */
package fr.lantabex.pulsar.transfer.ui.payeedetail

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.isGlobalBapiExceptionAndHasToBeDisplayed
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferStatusEnum
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import timber.log.Timber

internal class PayeeDetailPresenter constructor(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val payeeUseCase: PayeeUseCase,
    private val tagManager: TagManager,
    private val transferDatasource: TransferRepository
) : AbstractPresenter<PayeeDetailContract.View>(scheduler), PayeeDetailContract.Presenter {

    /**
     * Set only by a successful loadPayeeDetail. While it is null, every action guarded by
     * payee?.let is silently skipped.
     */
    private var payee: Payee? = null

    override fun onDeleteConfirmed() {
        payee?.let {
            view.showLoadingMessage(R.string.L1)
            // Deletes by payee id, not IBAN. On success the view gets a callback that reports
            // onPayeeDeleted; on failure handlePayeeError chooses between the server message and
            // the generic error.
            payeeUseCase.deletePayee(it.id).handleSubscription(
                { view.completeDeletion({ view.onPayeeDeleted() }) },
                {
                    Timber.e(it)
                    handlePayeeError(it)
                }
            )
        }
    }

    override fun onDeleteRequested() {
        // Nothing is deleted here; this step only reports standing transfers aimed at the payee,
        // and deletion happens in onDeleteConfirmed.
        checkStandingTransfers()
    }

    override fun onMakeTransferClicked() {
        payee?.let {
            view.redirectToMakeTransfer(it.id)
        }
    }

    override fun onReferenceClicked() {
        payee?.let {
            // The update screen receives the payee's IBAN as its reference, not the payee id.
            view.openPayeeUpdate(it.iban)
        }
    }

    override fun loadPayeeDetail(reference: String?) {
        view.showLoading()
        reference?.let {
            // A null or an empty reference both end in the generic error, built from a Throwable
            // with no message. Loading was already shown, so showError must hide it.
            if (it.isNotEmpty()) {
                payeeUseCase.findPayeeByIban(it).handleSubscription(
                    {
                        payee = it
                        // The make-transfer flag is true only when the payee has no
                        // activationDateTime. The bank name comes from the transfer module's
                        // DEFAULT_BANK_NAME parameter.
                        view.showPayee(
                            PayeeUIModel.fromPayee(
                                it,
                                isPrivateClient(),
                                configuration.findTransferModule().formatTechnicalParam(
                                    TransferParams.DEFAULT_BANK_NAME
                                )
                            ),
                            it.activationDateTime == null
                        )
                    },
                    {
                        showError(it, false)
                    }
                )
            } else {
                showError(Throwable(), false)
            }
        } ?: showError(Throwable(), false)
    }

    /**
     * isToaster goes straight to hideLoading. Load failures pass false; deletion and
     * standing-transfer failures pass true.
     */
    private fun showError(error: Throwable, isToaster: Boolean) {
        view.hideLoading(isToaster)
        tagManager.tag(
            "virements_application_Pageload_erreurserveur-generique",
            "typeErreur" to error.toErrorCode()
        )
        view.showGenericError(error)
    }

    private fun handlePayeeError(error: Throwable) {
        // Only global BAPI errors flagged for display show their own message. Every other error,
        // including other BAPIExceptions, takes the generic path.
        if (error is BAPIException && error.isGlobalBapiExceptionAndHasToBeDisplayed()) {
            view.showError(error.message)
        } else {
            showError(error, true)
        }
    }

    private fun checkStandingTransfers() {
        view.showLoadingMessage(R.string.U1)
        transferDatasource.getTransferHistoryList().handleSubscription(
            {
                val transfersForPayee = it.filter { transfer ->
                    isStandingTransferForPayee(transfer)
                }
                // The count selects the plural form. For example, 2 matches pick the plural text,
                // which receives the joined id list as its argument.
                if (transfersForPayee.isNotEmpty()) {
                    view.showStandingTransfers(
                        fromQuantityResources(
                            R.plurals.b,
                            transfersForPayee.size,
                            formatTransferIds(transfersForPayee)
                        )
                    )
                } else {
                    view.showNoStandingTransfers()
                }
            },
            {
                showError(it, true)
            }
        )
    }

    // A standing, non-deleted transfer to an external creditor whose IBAN contains the payee's IBAN
    private fun isStandingTransferForPayee(transfer: Transfer) =
        if (transfer.isStanding) {
            val creditorIban = transfer.accountCreditor.iban
            val payeeIban = payee?.iban
            // The IBAN match is a substring test: the creditor IBAN only has to contain the payee
            // IBAN. The status and external creditor checks must also hold.
            creditorIban.contains(payeeIban ?: "") &&
                transfer.status.code != TransferStatusEnum.DELETED.code &&
                transfer.accountCreditor.idType.code ==
                TransferCreditorDebtorIdTypeEnum.EXTERNAL.code
        } else {
            false
        }

    private fun formatTransferIds(transferList: List<Transfer>): String {
        // Builds one line per transfer, each ending in a newline. For example, ids 12 and 34 give
        // "n°12\nn°34\n", and an empty list gives an empty string.
        var formattedIds = ""
        transferList.forEach { transfer ->
            formattedIds = "$formattedIds${"n°"}${transfer.transferId.id}\n"
        }
        return formattedIds
    }

    /**
     * Negates the configuration's isNotPrivate flag; the result is passed to
     * PayeeUIModel.fromPayee.
     */
    private fun isPrivateClient() = !configuration.userParameters.isNotPrivate
}
