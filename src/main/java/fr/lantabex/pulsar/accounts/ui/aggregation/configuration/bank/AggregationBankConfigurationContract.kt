/*
 * Contract between the bank configuration screen and its presenter: the presenter loads entries
 * for a realm user id and deletes that realm.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank

import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface AggregationBankConfigurationContract {

    interface View : BaseView<Presenter> {
        fun showItems(items: List<AggregationConfigurationEntry>)
        fun showError()
        fun showDeletionResult(hasSucceeded: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun loadItems(realmUserId: Int)
        /**
         * Nothing happens unless confirmed is true; the view then receives the deletion outcome.
         */
        fun onDeleteBankConfirmation(realmUserId: Int, confirmed: Boolean)
    }
}
