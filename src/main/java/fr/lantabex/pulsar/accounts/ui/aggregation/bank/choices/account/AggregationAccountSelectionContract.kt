/*
 * Declares the view and presenter pair for choosing which aggregated accounts to show. The
 * presenter receives load, selection-toggle, continue and validate events. It drives the view
 * through the title, account rows, empty or no-account states, continue enablement, an over-limit
 * alert and warning visibility.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountRow
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface AggregationAccountSelectionContract {

    interface View : BaseView<Presenter> {
        fun setTitle(label: StringFactory)
        /**
         * The dialog flag is passed along with the account list; true shows the confirmation dialog.
         */
        fun showAccounts(accounts: List<AggregationAccountRow>, showDialog: Boolean)
        fun showEmptyState()
        fun showNoAccountMessage()
        fun setContinueEnabled(enabled: Boolean)
        fun showOverLimitAlert()
        fun setWarningVisible(shouldShowWarningMessage: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun onValidateButtonClicked()
        fun onContinueClicked()
        fun loadProducts()
        fun onValidateClicked()
        /**
         * Receives one row's account id with its new selected state.
         */
        fun onAccountSelectionChanged(accountId: String, selectionState: Boolean)
    }

}
