/*
 * Lists the screen's states: Loading until the view model publishes Content, which carries the
 * entries and the flags that enable saving and show the warning.
 */
package fr.lantabex.pulsar.coach.ui.accountselection

import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed class AccountSelectionState : State {

    data object Loading : AccountSelectionState()

    data class Content(
        val entries: List<AccountChoiceEntry>,
        val canSave: Boolean,
        val shouldDisplayWarning: Boolean
    ) : AccountSelectionState()
}
