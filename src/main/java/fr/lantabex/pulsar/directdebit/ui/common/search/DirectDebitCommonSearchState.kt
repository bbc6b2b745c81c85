/*
 * Models the three mutually exclusive screens a direct debit search can show: a list of results,
 * an empty result, or a loader.
 */
package fr.lantabex.pulsar.directdebit.ui.common.search

import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface DirectDebitCommonSearchState : State {

    /**
     * The badge and next-page flags both default to false.
     */
    data class ShowContent(
        val entries: List<DirectDebitBaseEntry>,
        val displayBadge: Boolean = false,
        val isNextPageLoaded: Boolean = false,
    ) : DirectDebitCommonSearchState

    data object DisplayNoResult : DirectDebitCommonSearchState

    data object DisplayLoader : DirectDebitCommonSearchState
}
