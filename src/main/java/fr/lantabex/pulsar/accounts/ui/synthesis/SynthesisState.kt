/*
 * Screen state of the synthesis: Loading while tabs are fetched, then Content with the filter
 * status, search and request flags, and menu.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface SynthesisState : State {
    data object Loading : SynthesisState
    data class Content(
        val filterStatus: AccountFilterStatus,
        val isSearchEnabled: Boolean,
        val shouldDisplayRequests: Boolean,
        val menu: SynthesisMenu
    ) : SynthesisState
}
