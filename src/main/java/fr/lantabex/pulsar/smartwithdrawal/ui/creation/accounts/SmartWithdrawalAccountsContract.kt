/*
 * Splits the account-picking screen in two: the View only draws what it is told (accounts, a
 * loading, hidden or error state, a filter) and closes itself, while the Presenter receives the
 * user's actions and decides which View call follows.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel

interface SmartWithdrawalAccountsContract {
    interface View : BaseView<Presenter> {
        fun displayAccounts(accounts: List<SmartWithdrawalAccountUIModel>)
        fun finishWithResult()

        fun showState(state: ViewState)

        fun filterAccounts(constraint: String)
    }

    interface Presenter : BasePresenter<View> {
        fun loadAccounts()
        fun onAccountClicked(account: SmartWithdrawalAccountUIModel)

        /** The search icon has been clicked  */
        fun onSearchClicked()

        /** The search query has been changed or submitted  */
        fun onSearchQueryChanged(constraintGiven: String?)
    }
}
