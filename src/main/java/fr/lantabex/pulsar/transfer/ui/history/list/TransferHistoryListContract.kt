/*
 * Defines the MVP pair for the history list: the presenter receives clicked transfer ids and the
 * view performs the navigation.
 */
package fr.lantabex.pulsar.transfer.ui.history.list

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface TransferHistoryListContract {

    interface View : BaseView<Presenter> {

        fun navigateToTransfer(transferId: String)
    }

    interface Presenter : BasePresenter<View> {

        fun transferClicked(transferId: String)
    }
}
