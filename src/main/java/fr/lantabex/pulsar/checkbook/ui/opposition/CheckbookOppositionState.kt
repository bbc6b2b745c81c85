/*
 * MVI state for the opposition screen. ShowContent holds the ordered entries, and the list is
 * empty by default.
 */
package fr.lantabex.pulsar.checkbook.ui.opposition

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface CheckbookOppositionState : State {
    data class ShowContent(
        val entries: List<CheckbookOppositionEntry> = emptyList(),
    ) : CheckbookOppositionState
}
