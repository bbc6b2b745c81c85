/*
 * Handles clicks from the standing-transfer list by handing the transfer id straight back to the
 * attached view.
 */
package fr.lantabex.pulsar.transfer.ui.history.standinglist

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.ui.history.TransferListUIModel

internal class TransferHistoryStandingListPresenter(
    scheduler: SchedulerProvider
) :
    AbstractPresenter<TransferHistoryStandingListContract.View>(
        scheduler
    ),
    TransferHistoryStandingListContract.Presenter {

    private var transfers: ArrayList<TransferListUIModel> = ArrayList()

    override fun standingTransferClicked(transferId: String) {
        // No lookup or check is done here; the view opens the detail screen for this id.
        view.openTransferDetails(transferId)
    }
}
