/*
 * Relays each clicked transfer id straight back to the attached view, which opens the detail
 * screen; the scheduler is only passed up to AbstractPresenter.
 */
package fr.lantabex.pulsar.transfer.ui.history.list

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class TransferHistoryListPresenter(scheduler: SchedulerProvider) : AbstractPresenter<TransferHistoryListContract.View>(scheduler),
    TransferHistoryListContract.Presenter {

    override fun transferClicked(transferId: String) {
        view.navigateToTransfer(transferId)
    }
}
