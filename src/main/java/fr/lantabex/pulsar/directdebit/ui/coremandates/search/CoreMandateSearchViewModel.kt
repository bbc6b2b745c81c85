/*
 * Drives the core-mandate search screen by turning mandates from the use case into list entries
 * and pushing them as DirectDebitCommonSearchState values. Loaded mandates are split into three
 * sorted sections (latest, last collected, without activity). A result-count status line follows,
 * and a trailing loader entry is added while the use case reports another page. Initial loads,
 * page loads and query changes all end in setState; the first two go through performAction, which
 * notes whether a first fetch has run so that only later loads push the loader state. Paging
 * position and whether more pages exist are read from the use case, not kept here.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.search

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandatesItem
import fr.lantabex.pulsar.directdebit.domain.model.buildSectionedEntries
import fr.lantabex.pulsar.directdebit.domain.model.sortedLastCollected
import fr.lantabex.pulsar.directdebit.domain.model.sortedLatest
import fr.lantabex.pulsar.directdebit.domain.model.sortedWithoutActivities
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchState
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchViewModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEntry
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

internal class CoreMandateSearchViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
) : DirectDebitCommonSearchViewModel(dispatcherProvider, directDebitUseCase) {

    /**
     * Starts from the use case's current page number rather than from zero.
     */
    override var pageIndex: Int = directDebitUseCase.currentPageNumber()
    /**
     * True until performAction first runs; it keeps the loader state from being pushed on the
     * first load.
     */
    private var canFetchFirstPage = true

    private fun buildEntries(coreMandates: List<CoreMandatesItem>): List<CoreMandatesEntry> {
        // An empty input gives a single EmptyList entry, with no sections, summary or loader.
        return if (coreMandates.isNotEmpty()) {
            coreMandates.sortedLatest().buildSectionedEntries(R.string.direct_debit_core_mandates_latest.fromResources()) +
                    coreMandates.sortedLastCollected().buildSectionedEntries(
                        R.string.direct_debit_core_mandates_last_collected_title.fromResources(),
                        R.string.direct_debit_core_mandates_last_collected_subtitle.fromResources()
                    ) +
                    coreMandates.sortedWithoutActivities().buildSectionedEntries(
                        R.string.direct_debit_core_mandates_without_activity_title.fromResources(),
                        R.string.direct_debit_core_mandates_without_activity_subtitle.fromResources()
                    ) +
                    listOf(CoreMandatesEntry.SearchStatus(coreMandates.buildResultsSummary())) +
                    if (directDebitUseCase.hasNextPage) listOf(CoreMandatesEntry.Loader) else emptyList()
        } else {
            listOf(
                CoreMandatesEntry.EmptyList(R.string.direct_debit_core_mandates_search_empty)
            )
        }
    }

    private fun List<CoreMandatesItem>.buildResultsSummary(): StringFactory {
        // With more pages pending, the summary shows loaded against total: for 20 loaded out of
        // 57, the plural is chosen by 57 and formatted with "20" and "57". Otherwise both the
        // plural choice and the single argument use the loaded count.
        return if (directDebitUseCase.hasNextPage) {
            val totalItemCount = directDebitUseCase.totalItemCount()
            fromQuantityResources(
                R.plurals.direct_debit_core_mandates_search_results_with_total,
                totalItemCount,
                size.toString(),
                totalItemCount.toString()
            )
        } else {
            fromQuantityResources(R.plurals.direct_debit_core_mandates_search_results, size, size.toString())
        }
    }

    private fun performAction(
        isNextPageLoaded: Boolean = false,
        block: suspend () -> List<CoreMandatesItem>,
    ) {
        // The loader is only shown for loads after the first one
        if (!canFetchFirstPage && directDebitUseCase.hasNextPage) {
            action { setState(DirectDebitCommonSearchState.DisplayLoader) }
        }
        // Cleared before the fetch is launched, so any later call counts as a subsequent load,
        // even one made while this fetch is still running.
        canFetchFirstPage = false
        // On success the state also carries whether a status filter is active and whether this was
        // a page load; any failure in the fetch replaces the whole list with a single Error entry.
        launchAction(
            block = {
                setState(
                    DirectDebitCommonSearchState.ShowContent(
                        buildEntries(block()),
                        directDebitUseCase.isStatusFilterActive(),
                        isNextPageLoaded
                    )
                )
            },
            onError = {
                setState(DirectDebitCommonSearchState.ShowContent(listOf(CoreMandatesEntry.Error)))
            }
        )
    }

    private fun buildState(): DirectDebitCommonSearchState {
        // When a query matches nothing and more pages remain, content is shown holding only the
        // EmptyList entry with the next-page flag set; with no further pages the no-result state
        // is shown instead.
        return if (directDebitUseCase.hasNextPage) {
            DirectDebitCommonSearchState.ShowContent(buildEntries(emptyList()), directDebitUseCase.isStatusFilterActive(), true)
        } else {
            DirectDebitCommonSearchState.DisplayNoResult
        }
    }

    override fun loadEntries() {
        performAction { directDebitUseCase.getCoreMandates() }
    }

    override fun hasMore(): Boolean {
        return directDebitUseCase.hasNextPage
    }

    override fun loadPage() {
        // Sets the use case's fetch flag before reading, which loadEntries does not do, and marks
        // the resulting state as a page load.
        directDebitUseCase.needsFetch = true
        performAction(true) { directDebitUseCase.getCoreMandates() }
    }

    override fun onQueryTextChange(newQuery: String) {
        action {
            // Matches creditor labels without regard to case; an empty query matches every mandate
            // the use case returns.
            val searchResult = directDebitUseCase.getCoreMandates().filter {
                it.creditorLabel.contains(newQuery, true)
            }
            if (searchResult.isEmpty()) {
                setState(buildState())
            } else {
                setState(DirectDebitCommonSearchState.ShowContent(buildEntries(searchResult), directDebitUseCase.isStatusFilterActive()))
            }
        }
    }
}
