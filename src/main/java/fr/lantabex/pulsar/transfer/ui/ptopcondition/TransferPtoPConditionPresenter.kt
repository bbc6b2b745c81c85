/*
 * Forwards each accept click straight back to the view as a navigation request, with no state or
 * scheduled work of its own.
 */
package fr.lantabex.pulsar.transfer.ui.ptopcondition

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class TransferPtoPConditionPresenter(
    scheduler: SchedulerProvider
) : AbstractPresenter<TransferPtoPConditionContract.View>(scheduler),
    TransferPtoPConditionContract.Presenter {

    override fun onAcceptClicked() {
        view.navigateToConditionDetail()
    }
}
