/*
 * Defines the two sides of the bank search screen. The view forwards query text and row taps to
 * the presenter, which answers by calling the view's display or navigation methods.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.search

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.BankUIModel
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface AggregationBankSearchContract {

    interface Presenter : BasePresenter<View> {
        /**
         * Called on every text change and submit, with an empty string when the query is null.
         */
        fun updateBanks(filter: String)
        fun onBankClicked(bankUIModel: BankUIModel)
    }

    interface View : BaseView<Presenter> {
        fun hideResults()
        fun openBankLogin(bankUIModel: BankUIModel)
        fun displayNoResult()
        fun displayBanks(banks: List<BankUIModel>)
        fun showBlankPage()
        fun openBankAccounts(bankUIModel: BankUIModel)
    }
}
