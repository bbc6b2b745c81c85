/*
 * Declares the two halves of the pending-token screen: the presenter receives load, token
 * selection and two button-click events, while the view offers list and visibility updates,
 * navigation calls and three dialogs the presenter can trigger in response.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.pendingToken

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalHomeContract
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel

internal interface SmartWithdrawalPendingTokenContract {
    interface Presenter : BasePresenter<View> {
        fun loadTokens()
        fun selectToken(token: SmartWithdrawalTokenModel)
        fun onPrimaryClicked()
        fun onSecondaryClicked()
    }

    interface View : BaseView<Presenter>, SmartWithdrawalHomeContract.SubView {
        fun updateTokensVisibility(visible: Boolean)
        fun showTokens(tokens: List<SmartWithdrawalTokenModel>)
        fun openEula()
        fun openHelpScreen()
        fun openTokenScreen()
        fun openTokenCreation()
        fun showErrorDialog()
        fun showWarningDialog()
        fun showNoTokenDialog()
    }
}
