/*
 * Contract between the reorder screen and its presenter. The view receives the rows, the
 * confirm-button state and the save outcome. The presenter is told of each drag step in adapter
 * positions and is asked to persist the order.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.reorder

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CustomTabsReorderContract {

    interface View : BaseView<Presenter> {

        fun showSynthesisViewFilters(rows: List<FilterRow>)

        fun setConfirmEnabled(isEnabled: Boolean)

        fun showReorderResult(hasSucceeded: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Move row in the list.
         */
        fun onRowMoved(fromPosition: Int, toPosition: Int)

        /**
         * Save new order on list on confirm.
         */
        fun saveOrder()
    }
}
