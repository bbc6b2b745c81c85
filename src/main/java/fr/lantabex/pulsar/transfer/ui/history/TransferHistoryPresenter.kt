/*
 * Presents a transfer history screen: it fetches all transfers from the repository, builds two
 * lists sorted by descending start date, hands both to the view, and can point the view at one
 * referenced transfer. It also drives the new-transfer flow, where the Paylib choice first loads
 * and applies an enrollment result. Both asynchronous calls go through handleSubscription from
 * AbstractPresenter. Each shows a loader first and hides it before rendering or handling errors.
 * Page changes and the generic error screen send analytics tags.
 */
package fr.lantabex.pulsar.transfer.ui.history

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentInitManager
import timber.log.Timber

internal class TransferHistoryPresenter(
    private val transferDatasource: TransferRepository,
    private val paylibInitManager: PaylibEnrollmentInitManager,
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<TransferHistoryContract.View>(scheduler), TransferHistoryContract.Presenter {

    /**
     * A BAPIException goes to checkTransferError. Any other throwable gets the generic technical
     * error screen.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is BAPIException -> checkTransferError(error)
            else -> displayTransferTechnicalError()
        }
    }

    private fun checkTransferError(error: Throwable) {
        // Precondition: the error must be a BAPIException, otherwise this cast throws
        // ClassCastException. handleError checks the type before calling.
        val bapiError = error as BAPIException
        // Errors flagged as display-only show their own message, and confirming finishes the
        // hosting activity. All other BAPI errors fall back to the generic screen.
        if (bapiError.hasToBeDisplayedOnly()) {
            view.showGenericMessage(
                MessageOptions(
                    title = fromResources(R.string.N0),
                    message = fromText(bapiError.message)
                ),
                ActionOptions(
                    primaryAction = {
                        it.activity?.finish()
                        it.dismiss()
                    }
                )
            )
        } else {
            displayTransferTechnicalError()
        }
    }

    /**
     * Shown when applyEnrollmentResult rejects the enrollment. Unlike the error dialogs, its
     * action only dismisses the dialog and leaves the activity open.
     */
    private fun displayErrorPhoneNumber() {
        view.showGenericMessage(
            MessageOptions(
                title = fromResources(R.string.W2),
                message = fromResources(R.string.X2)
            ),
            ActionOptions(
                primaryAction = {
                    it.dismiss()
                }
            )
        )
    }

    /**
     * Tags first, then shows a message with default content; its action closes the activity.
     */
    private fun displayTransferTechnicalError() {
        tagManager.tag(
            "virements_application_Pageload_erreurserveur-generique",
            "typeErreur" to "erreur generique"
        )

        view.showGenericMessage(
            actionOptions = ActionOptions(
                primaryAction = {
                    it.activity?.finish()
                    it.dismiss()
                }
            )
        )
    }

    /**
     * Keeps only transfers that can be modified, newest start first. For example, start values 1,
     * 5, 3 come out as 5, 3, 1.
     */
    fun getHistoryTransferListFormatted(listTransfer: List<Transfer>): List<TransferListUIModel> {
        return listTransfer
            .filter { it.canBeModified() }
            .sortedByDescending { it.dateStart }
            .map { TransferListUIModel.fromTransfer(it) }
    }

    /**
     * Same ordering, but keeps active standing transfers. A transfer passing both filters appears
     * in both lists.
     */
    fun getHistoryStandingTransferListFormatted(listTransfer: List<Transfer>): List<TransferListUIModel> {
        return listTransfer
            .filter { it.isActiveStanding }
            .sortedByDescending { it.dateStart }
            .map { TransferListUIModel.fromTransfer(it) }
    }

    private fun highlightTransfer(
        reference: String,
        transferList: List<TransferListUIModel>,
        transferStandingList: List<TransferListUIModel>
    ) {
        // indexOfFirst gives -1 when no item has this id.
        val indexInSimple = transferList.indexOfFirst { it.id == reference }
        val indexInStanding = transferStandingList.indexOfFirst { it.id == reference }

        val isFoundInSimple = indexInSimple != -1
        val isFounInStandingList = indexInStanding != -1

        // The simple list takes priority when the id is in both lists. When the id is in neither,
        // the view shows index 0 of the simple list. For example, an id found only at standing
        // index 2 gives showListType(2, STANDING).
        when {
            isFoundInSimple -> {
                view.showListType(indexInSimple, HistoryListTypeEnum.SIMPLE)
            }
            isFounInStandingList -> {
                view.showListType(indexInStanding, HistoryListTypeEnum.STANDING)
            }
            else -> {
                view.showListType(0, HistoryListTypeEnum.SIMPLE)
            }
        }
    }

    override fun onNewTransferButtonClicked() {
        view.showNewTransferChoice(configuration.isFeatureEnabled(TransfersFeatures.PAYLIB_PTOP))
    }

    /**
     * A null reference skips highlighting. Highlighting runs after showTransfers so the index
     * refers to lists already handed to the view.
     */
    override fun loadHistory(reference: String?) {
        view.showLoader()
        transferDatasource.getTransferHistoryList()
            .handleSubscription(
                onSuccess = { listTransfer ->
                    val transfers = getHistoryTransferListFormatted(listTransfer)
                    val standingTransfers = getHistoryStandingTransferListFormatted(listTransfer)
                    view.hideLoader()
                    view.showTransfers(transfers, standingTransfers)
                    reference?.let { highlightTransfer(it, transfers, standingTransfers) }
                },
                onError = { error ->
                    Timber.e("Message : $error")
                    view.hideLoader()
                    handleError(error)
                }
            )
    }

    override fun onNewTransferSelected() {
        view.openTransferForm()
    }

    /**
     * Only positions 0 and 1 send a page-load tag; other positions do nothing.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                tagManager.tag(
                    "virements_application_Pageload_historiquedesvirements"
                )
            }
            1 -> {
                tagManager.tag(
                    "virements_application_Pageload_historiquedesvirements_virementspermanents"
                )
            }
            else -> Unit
        }
    }

    override fun onPaylibSelected() {
        view.showToasterLoader()
        // The checks run in order. If applyEnrollmentResult returns false, the phone number error
        // is shown whatever isEnrolled says. Otherwise enrolled users open PtoP creation and the
        // rest open help.
        paylibInitManager.loadPaylibEnrollment()
            .handleSubscription(
                onSuccess = { resultEnrollment ->
                    view.hideToasterLoader()
                    if (!paylibInitManager.applyEnrollmentResult(resultEnrollment)) {
                        displayErrorPhoneNumber()
                    } else if (resultEnrollment.isEnrolled) {
                        view.openPtoPCreation()
                    } else {
                        view.openHelp()
                    }
                },
                onError = { error ->
                    Timber.e(error)
                    view.hideToasterLoader()
                    handleError(error)
                }
            )
    }

    /**
     * Each start reloads the history with no reference, so nothing is highlighted on that load.
     */
    override fun start() {
        super.start()

        loadHistory(null)
    }
}
