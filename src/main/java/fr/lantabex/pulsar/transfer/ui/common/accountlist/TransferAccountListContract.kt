/*
 * Contract for the account-picking list. The presenter turns accounts into rows and handles clicks
 * by id. The view shows the rows or an empty state and finishes with a result.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountlist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.common.accountlist.row.TransferAccountListRow

class TransferAccountListContract {

    interface View : BaseView<Presenter> {
        fun finishWithResult()
        fun showEmptyDebtorAccounts()
        fun showAccounts(models: List<TransferAccountListRow>)
        fun showEmptyAccounts()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Every parameter defaults to null, so the presenter can be initialised with none of them.
         */
        fun initAccountList(newAccountList: List<TransferAccount>? = null, newAccountType: TransferAccountListType? = null, legalNotice: String? = null)
        /**
         * Accounts are picked by their id string, on the debtor or the creditor side.
         */
        fun accountDebtorClicked(accountId: String)
        fun accountCreditorClicked(accountId: String)
    }
}
