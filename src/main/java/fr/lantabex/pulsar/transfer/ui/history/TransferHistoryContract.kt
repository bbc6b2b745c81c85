/*
 * Links the history screen's presenter and view. The presenter receives the new-transfer button,
 * page changes and dialog choices, and loads history. The view shows loaders, lists and the choice
 * dialog and opens the other screens.
 */
package fr.lantabex.pulsar.transfer.ui.history

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface TransferHistoryContract {

    interface Presenter : BasePresenter<View> {

        fun onNewTransferButtonClicked()
        fun onPageSelected(position: Int)
        fun onNewTransferSelected()
        fun onPaylibSelected()
        /**
         * Defaults to null; the activity passes the reference returned by the transfer form.
         */
        fun loadHistory(newTransferActionRef: String? = null)
    }

    interface View : BaseView<Presenter> {

        fun showLoader()
        fun hideLoader()
        fun openHelp()
        fun showToasterLoader()
        fun openPtoPCreation()
        fun hideToasterLoader()
        fun openTransferForm()
        fun showTransfers(transferList: List<TransferListUIModel>, standingTransferList: List<TransferListUIModel>)
        /**
         * position is an item index in the list that typeList selects.
         */
        fun showListType(position: Int, typeList: HistoryListTypeEnum)
        fun showNewTransferChoice(displayNewTransferPaylib: Boolean)
    }
}
