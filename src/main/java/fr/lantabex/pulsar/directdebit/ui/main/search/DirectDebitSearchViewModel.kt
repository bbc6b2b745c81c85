/*
 * Serves direct-debit search results as one unpaged list. loadEntries fetches once with an empty
 * query, and each query change fetches again, mapping the result to either a content state or a
 * no-result state.
 */
package fr.lantabex.pulsar.directdebit.ui.main.search

import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchState
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider

class DirectDebitSearchViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
) : DirectDebitCommonSearchViewModel(
    dispatcherProvider,
    directDebitUseCase,
) {
    override var pageIndex: Int = 0

    /**
     * Always ends in ShowContent, even when the list is empty; only onQueryTextChange emits
     * DisplayNoResult.
     */
    override fun loadEntries() {
        action {
            val accounts = directDebitUseCase.getDirectDebitsEntries(query = "")
            // The filter flag is read from the use case on each emission instead of being kept
            // here.
            setState(DirectDebitCommonSearchState.ShowContent(accounts, directDebitUseCase.isAccountFilterActive()))
        }
    }

    /**
     * Paging is off here: hasMore always returns false and loadPage does nothing.
     */
    override fun loadPage() { /* No data to load */ }

    override fun hasMore(): Boolean = false

    override fun onQueryTextChange(newQuery: String) {
        action {
            val accounts = directDebitUseCase.getDirectDebitsEntries(query = newQuery)
            setState(
                if (accounts.isEmpty())
                    DirectDebitCommonSearchState.DisplayNoResult
                else
                    DirectDebitCommonSearchState.ShowContent(accounts, directDebitUseCase.isAccountFilterActive())
            )
        }
    }
}
