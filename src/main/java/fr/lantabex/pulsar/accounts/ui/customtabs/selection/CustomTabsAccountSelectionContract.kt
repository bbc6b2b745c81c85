/*
 * Defines how the account-selection screen and its presenter talk to each other. The view shows
 * items, turns the confirm button on or off and closes. The presenter handles account toggles and
 * the confirm action.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.selection

import fr.lantabex.pulsar.accounts.ui.customtabs.selection.adapters.CustomTabsSelectionItem
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CustomTabsAccountSelectionContract {

    interface View : BaseView<Presenter> {

        fun showItems(items: List<CustomTabsSelectionItem>)
        fun setConfirmEnabled(enabled: Boolean)
        fun close()

    }

    interface Presenter : BasePresenter<View> {

        fun toggleAccountSelection(accountId: String)
        fun confirm()

    }

}
