/*
 * Drives the screen that shows the details of a past transfer: it fetches the transfer and its
 * printable templates together, stores them in the edition use case, then pushes each field to the
 * view. The use case is the shared state: loadTransfer fills its transferMap (frequency id to
 * template) and calls setTransfer, and renderTransfer, the print checks, printing and deletion
 * then read that stored transfer back through copyTransfer. Failures are tagged as a generic
 * server error and shown as a generic error, except deletion failures that are global BAPI
 * exceptions meant to be displayed, which show their own message.
 */
package fr.lantabex.pulsar.transfer.ui.historydetail

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.isGlobalBapiExceptionAndHasToBeDisplayed
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.usecase.TransferEditionUseCase
import fr.lantabex.pulsar.transfer.ui.common.TransferMessages
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class TransferHistoryDetailPresenter(
    scheduler: SchedulerProvider,
    private val transferEditionUseCase: TransferEditionUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<TransferHistoryDetailContract.View>(scheduler), TransferHistoryDetailContract.Presenter {

    private fun renderTransfer() {

        // The view first gets the whole transfer, then each field is set or hidden one by one
        // below.
        view.setUiWithTransfer(transferEditionUseCase.copyTransfer())
        with(transferEditionUseCase.copyTransfer()) {
            // label account credit
            if (!accountCreditLabel.isNullOrEmpty() && !isInternal) {
                view.setCreditLabel(accountCreditLabel)
            } else {
                view.hideCreditLabel()
            }

            // account creditor
            view.setCreditorAccount(
                if (accountCreditor.hasReference) accountCreditor.referenceLabel else "",
                accountCreditor.labelName,
                accountCreditor.hasReference,
                this.isPaylib
            )

            // Transfer state
            view.setStatus(status.label)

            // transfer type
            when {
                // Branches are tried in order, so an executed instant transfer shows its type
                // label even if it is also Paylib; every other non-Paylib transfer shows its
                // frequency label.
                isExecutedInstant -> view.setFrequency(type.label)
                isPaylib -> view.setFrequency(type.label)
                else -> view.setFrequency(frequency.label)
            }

            // account Debitor
            view.setDebitAccount(
                if (isPaylib) R.string.transfer_history_detail_paylib_debit_account else R.string.transfer_history_detail_debit_account,
                accountDebitLabel
            )

            // transfer date
            when {
                // Paylib is checked first, so a Paylib transfer gets the Paylib date label even if
                // it is also immediate; when none of the four flags is set, no date is shown.
                isPaylib -> view.setImmediateOrDeferredDate(R.string.transfer_history_detail_paylib_date, dateStart)
                isImmediate || isDelayed -> view.setImmediateOrDeferredDate(R.string.transfer_history_detail_execution_date, dateStart)
                isStanding -> view.setStandingDates(dateStart, dateEnd)
            }


        }
    }


    private fun reportServerError(error: Throwable) {
        // The analytics tag carries the error code derived from the throwable.
        tagManager.tag(
            "virements_application_Pageload_erreurserveur-generique",
            "typeErreur" to error.toErrorCode()
        )
        view.showGenericError(error)
    }

    private fun showLoadFailure(error: Throwable) {
        view.showLoading()
        reportServerError(error)
    }

    private fun handleBapiError(error: Throwable) {
        // Only a BAPIException flagged as global and displayable shows the server message under
        // the transfer error title; anything else goes through the generic failure path.
        if (error is BAPIException && error.isGlobalBapiExceptionAndHasToBeDisplayed()) {
            view.showMessage(TransferMessages.TRANSFER_ERROR.resId, error.message)
        } else {
            showLoadFailure(error)
        }
    }


    /**
     * Printing needs the feature flag plus a template for the transfer's frequency code, or the
     * "0" key as fallback; for example, with frequency code "2" and a map holding only "0", this
     * returns true.
     */
    override fun isPrintAllowed(): Boolean {
        return configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_PRINT) &&
                (
                        transferEditionUseCase.transferMap
                            .containsKey(transferEditionUseCase.copyTransfer().frequency.code) ||
                                transferEditionUseCase.transferMap .containsKey("0")
                        )
    }


    override fun loadTransfer(transferId: String?) {

        view.showLoading()
        if (!transferId.isNullOrEmpty()) {
            // A template fetch error becomes an empty list, so the transfer still renders without
            // print templates; a fetchTransfer error fails the whole zip.
            val single = Single.zip(
                transferEditionUseCase.fetchTransfer(transferId),
                transferEditionUseCase.fetchPrintableTemplates().onErrorReturn { emptyList() },
                ::Pair
            )
            single.handleSubscription(
                {
                    val transfer = it.first
                    val templates = it.second
                    with(transferEditionUseCase) {
                        // Clearing drops templates from an earlier load; templates with a null or
                        // empty frequencyId are skipped, and a repeated id keeps the last
                        // template.
                        transferMap.clear()
                        templates.forEach {
                            if (!it.frequencyId.isNullOrEmpty()) {
                                transferMap[it.frequencyId.orEmpty()] = it.template.orEmpty()
                            }
                        }
                        // The transfer must be stored before renderTransfer, which reads it back
                        // through copyTransfer.
                        setTransfer(transfer)
                    }
                    renderTransfer()
                },
                {
                    Timber.e(it)
                    reportServerError(it)
                }
            )
        } else {
            // A null or empty id fetches nothing and reports a bare Throwable as a server error.
            reportServerError(Throwable())
        }

    }

    override fun onEditRequested() {
        view.openTransferEdition()
    }

    override fun onPrintRequested() {
        tagManager.tag("virements_application_Clickevent_virement-3-imprimerrecapvirement")
        val transfer = transferEditionUseCase.copyTransfer()
        // The template lookup matches isPrintAllowed: frequency code first, then "0"; the result
        // is null when neither exists or the value is not a String.
        view.shareTransfer(
            transfer,
            (transferEditionUseCase.transferMap[transferEditionUseCase.copyTransfer().frequency.code]
                ?: transferEditionUseCase.transferMap["0"]) as? String
        )
    }

    override fun onDeleteRequested() {
        view.displayDeletionDialog()
    }

    override fun confirmDeletion() {
        // The reference is shown from the stored transfer before the delete call starts.
        view.showTransferReference(transferEditionUseCase.copyTransfer().transferId.id)

        transferEditionUseCase.deleteTransfer().handleSubscription(
            {
                tagManager.tag("virements_application_Pageload_succevirementsupprime")
                // Reloading and closing is passed as a callback that runs after the success
                // message.
                view.showDeletionSuccess {
                    view.reloadAndClose()
                }
            },
            {
                Timber.e(it)
                if (it is BAPIException) {
                    handleBapiError(it)
                } else {
                    showLoadFailure(it)
                }
            }
        )

    }

    override fun areActionsAllowed(): Boolean {
        // Actions are offered when the transfer is editable, or when it is not submittable and can
        // be printed.
        return (transferEditionUseCase.isEditable ||
                (!transferEditionUseCase.isSubmittable && isPrintAllowed()))
    }

    override fun areEditAndDeleteAllowed(): Boolean {
        return (transferEditionUseCase.isEditable)
    }

    companion object
}
