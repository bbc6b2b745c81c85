/*
 * Pairs the standing-transfer list view with its presenter: the presenter receives item clicks and
 * asks the view to open that transfer's details.
 */
package fr.lantabex.pulsar.transfer.ui.history.standinglist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface TransferHistoryStandingListContract {
    interface View: BaseView<Presenter> {
        fun openTransferDetails(transferId: String)
    }

    interface Presenter: BasePresenter<View> {
        fun standingTransferClicked(transferId: String)
    }
}
