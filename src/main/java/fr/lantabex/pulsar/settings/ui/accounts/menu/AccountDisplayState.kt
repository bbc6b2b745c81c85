package fr.lantabex.pulsar.settings.ui.accounts.menu

import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * [AccountDisplayState] defines the view states of the account display
 */
sealed interface AccountDisplayState : State {
    /**
     * A single object, since loading carries no rows.
     */
    object Loading : AccountDisplayState
    data class Result(val rows: List<ListItem>) : AccountDisplayState
}
