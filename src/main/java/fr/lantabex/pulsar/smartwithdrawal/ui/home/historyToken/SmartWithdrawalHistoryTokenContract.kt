/*
 * Declares the view and presenter roles of the token history screen. The presenter loads and
 * filters tokens and pushes them to the view, and selecting a token makes the view navigate back.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.historyToken

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalHomeContract
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel

internal interface SmartWithdrawalHistoryTokenContract {

    interface View : BaseView<Presenter>, SmartWithdrawalHomeContract.SubView {
        fun setEmptyState(hasTokens: Boolean)
        fun showTokens(tokens: List<SmartWithdrawalTokenModel>)
        fun navigateBack()
    }

    interface Presenter : BasePresenter<View> {
        fun loadTokens()
        fun onTokenSelected(token: SmartWithdrawalTokenModel)
    }
}
