/*
 * Shared base for direct debit search screens. Subclasses supply entry loading and query handling,
 * while search, refresh and onQueryChanged only forward to those two abstract methods. The view
 * model starts from the Empty state, and item clicks are handled here for every subclass.
 */
package fr.lantabex.pulsar.directdebit.ui.common.search

import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseUIModel
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.pagination.Pagination

abstract class DirectDebitCommonSearchViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
) : BaseViewModel(
    dispatcherProvider,
    Empty
), Pagination {

    abstract fun loadEntries()

    abstract fun onQueryTextChange(newQuery: String)

    fun search(newQuery: String) = onQueryTextChange(newQuery)

    fun onItemClicked(uiModel: DirectDebitBaseUIModel) {
        action {
            (uiModel as? DirectDebitUIModel)?.let {
                directDebitUseCase.directDebitUiModel = it
            }
            sendEffect(DirectDebitCommonSearchEffect.OnItemClicked(uiModel))
        }
    }

    fun refresh() {
        loadEntries()
    }

    fun onQueryChanged(query: String) {
        search(query)
    }

    override fun loadNextPage(loadNext: Boolean) {
        super.loadNextPage(loadNext)
    }
}
