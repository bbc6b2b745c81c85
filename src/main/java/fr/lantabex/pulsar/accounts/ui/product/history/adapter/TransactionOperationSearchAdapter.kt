/*
 * Renders the transaction history search row, with a search field, a filter button and a badge on
 * the filter, and forwards user input through two callbacks. Each keystroke passes the current
 * query text to onSearchTextChanged. A filter tap calls onFilterClicked. The model decides whether
 * the filter and the badge are visible.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SearchviewPlusFilterWithBadgeListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionOperationSearchAdapter(
    model: TransactionHistoryClassicRow.OperationSearch,
    private val onSearchTextChanged: (String) -> Unit = {},
    private val onFilterClicked: () -> Unit
) : ItemAdapter<TransactionHistoryClassicRow.OperationSearch>(model, R.layout.searchview_plus_filter_with_badge_list_item) {

    private val viewType = layoutId

    // The key is the layout id, so every instance of this class gives the same diff key whatever
    // its model holds.
    override val diffKey: Any get() = viewType

    override fun BaseViewHolder.bind() {
        val binding = SearchviewPlusFilterWithBadgeListItemBinding.bind(itemView)

        binding.apply {
            searchView.queryHint = context.getString(R.string.product_history_search_query_hint)

            // Each bind replaces the previous listener, so a recycled view reports only to this
            // adapter's callback.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit handling to the SearchView itself, because
                    // search already runs on every text change.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null query reaches the callback as an empty string, so the callback never
                    // has to handle null.
                    onSearchTextChanged.invoke(newText.orEmpty())
                    return true
                }
            })

            filter.isVisible = model.filterEnabled
            filter.setOnClickListener {
                onFilterClicked.invoke()
            }

            // The badge needs both flags: with filterEnabled false it stays hidden even when
            // filterSelected is true.
            badge.isVisible = model.filterEnabled && model.filterSelected
            options.isVisible = false
        }
    }
}
