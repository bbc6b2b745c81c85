/*
 * Pairs a view that shows rows and button states with a presenter that loads one card by index,
 * tracks the chosen account and acts on validation.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountRow
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface AggregationCardAssociationContract {

    interface View : BaseView<Presenter> {

        fun showMessage(text: StringFactory)

        fun showBlockingMessage(visible: Boolean)

        fun setValidateEnabled(enabled: Boolean)

        fun showRows(items: List<AggregationAccountRow>)

    }

    interface Presenter : BasePresenter<View> {

        fun loadCard(cardIndex: Int)

        fun showAccounts()

        fun validate()

        /**
         * Called from an account row with that account's identifier and its new checked state.
         */
        fun onAccountSelectionChanged(accountId: String, selectionState: Boolean)

    }

}
