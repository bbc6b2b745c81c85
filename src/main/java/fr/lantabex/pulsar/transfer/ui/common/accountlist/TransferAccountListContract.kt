package fr.lantabex.pulsar.transfer.ui.common.accountlist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

class TransferAccountListContract {

    interface View : BaseView<Presenter> {
        fun showLoadingState()
        fun hideLoadingState()
        fun showAccounts(models: MutableList<TransferAccount>)
        fun showEmptyAccounts()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Every parameter defaults to null, so the list can be initialised without any of them.
         */
        fun initAccountList(newAccountList: MutableList<TransferAccount>? = null, newAccountType: TransferAccountListType? = null, legalNotice: String? = null)
        /**
         * Accounts are selected and deselected by their id string.
         */
        fun selectAccount(accountId: String)
        fun deselectAccount(accountId: String)
    }
}
