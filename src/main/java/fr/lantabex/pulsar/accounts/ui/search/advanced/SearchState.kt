/*
 * Screen state of the advanced search: a list of rows with progress and filter flags, or an empty
 * result that still records whether filters were applied.
 */
package fr.lantabex.pulsar.accounts.ui.search.advanced

import fr.lantabex.pulsar.accounts.ui.search.advanced.adapter.AdvancedSearchRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed class SearchState : State {
    data class Content(
        val rows: List<AdvancedSearchRow>,
        val isSearchOnGoing: Boolean,
        val isFiltered: Boolean,
        val isNewContent: Boolean = true
    ) : SearchState()

    data class NoResult(val isFiltered: Boolean) : SearchState()
}
