/*
 * Builds the fixed list of account option rows and publishes it as the screen's state. The view
 * model starts in Empty, and each start call publishes a new OptionsContent that the activity
 * renders.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.options

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

class AccountOptionsViewModel(
    dispatcherProvider: DispatcherProvider
): BaseViewModel(dispatcherProvider, Empty) {

    fun start() {
        action {
            // List order is display order: one section title, then one action for each ActionType
            // in enum order. Each action has a resource-backed label and an icon.
            val rows = listOf(
                OptionsRow.Section(fromResources(R.string.account_options_section_title)),
                OptionsRow.Action(
                    action = ActionType.SEARCH,
                    text = fromResources(R.string.account_options_search),
                    pictoRes = R.drawable.ic_search
                ),
                OptionsRow.Action(
                    action = ActionType.DOWNLOAD,
                    text = fromResources(R.string.account_options_download),
                    pictoRes = R.drawable.ic_download
                ),
                OptionsRow.Action(
                    action = ActionType.PRINT,
                    text = fromResources(R.string.account_options_print),
                    pictoRes = R.drawable.ic_print
                ),
                OptionsRow.Action(
                    action = ActionType.TRACKING,
                    text = fromResources(R.string.account_options_tracking),
                    pictoRes = R.drawable.ic_tracking
                ),
                OptionsRow.Action(
                    action = ActionType.BALANCE,
                    text = fromResources(R.string.account_options_balance),
                    pictoRes = R.drawable.ic_balance
                )
            )
            // The state is replaced on every call even though the rows never change.
            setState(OptionsContent(rows))
        }
    }
}
