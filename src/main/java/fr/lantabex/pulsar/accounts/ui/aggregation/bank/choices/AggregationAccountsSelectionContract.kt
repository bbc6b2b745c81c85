/*
 * Pairs the view and presenter of the aggregation account selection screen. The presenter loads
 * accounts for a realm user id and supplies the close dialog text, and it drives the view's
 * loading, error and navigation states.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface AggregationAccountsSelectionContract {

    interface View : BaseView<Presenter> {

        fun showAccountTypeSelection()

        /**
         * True returns to the account screen already on the back stack; false opens a new one.
         */
        fun showAccountSelection(comingFromCard: Boolean)

        fun showToasterLoading()

        fun showToasterError()

        fun showSuccessToaster()

        fun showLoader()

        fun showLoaderError()

        fun hideLoading()

        fun showNonDsp2Warning()

        fun showLoadingMessage(messageId: Int)

        fun showCardAssociation(cardIndex: Int)

        fun finishWithResult()

        fun setActionBarVisible(isVisible: Boolean)

        fun onCancel()
    }

    interface Presenter : BasePresenter<View> {

        fun loadAccounts(realmUserId: Int)

        fun getDialogMessage(): String
    }
}
