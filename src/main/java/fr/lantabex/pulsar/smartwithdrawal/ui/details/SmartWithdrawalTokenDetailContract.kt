/*
 * Defines the view and presenter pair for the token detail screen. The presenter asks the view to
 * show details, a confirmation, loading or success, and the view reports the user's cancel and
 * delete choices back.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.details

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel

interface SmartWithdrawalTokenDetailContract {

    interface View : BaseView<Presenter> {
        fun showTokenDetails(
            token: SmartWithdrawalTokenModel,
            userFullName: String,
            tokenValidityDate: String,
            tokenValidityTime: String
        )

        fun showCancelConfirmation(token: SmartWithdrawalTokenModel)

        fun showLoading()

        fun onDeleteSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun onCancelRequested(token: SmartWithdrawalTokenModel)

        /**
         * Takes only the withdrawal id, which the view reads from the token before calling.
         */
        fun deleteToken(tokenId: String)
    }
}
