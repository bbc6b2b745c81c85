/*
 * Defines the contract between the bank list screen and its presenter. The view exposes display
 * and navigation callbacks, and the presenter receives loading, bank-tap and back requests.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.list

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface AggregationBankListContract {
    interface View : BaseView<Presenter> {

        fun navigateToExistingBank(bankUIModel: AggregationBankListRow.BankUIModel)

        fun displayError()

        fun showLoading()

        fun displayMajorBankList(list: List<AggregationBankListRow>)

        fun navigateToNewBank(bankUIModel: AggregationBankListRow.BankUIModel)

        fun showBankSelectionDialog()
    }

    interface Presenter : BasePresenter<View> {

        fun onBackRequested()

        fun onBankClicked(bankUIModel: AggregationBankListRow.BankUIModel)

        fun loadBankList()
    }
}
