/*
 * Binds the tappable search label and filter row. Label taps call onSearch and filter taps call
 * onFilter, while the model flags control the filter and its badge.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SearchFilterListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionSearchFilterAdapter(
    model: TransactionHistoryAugmentedRow.SearchFilter,
    private val onSearch: () -> Unit = {},
    private val onFilter: () -> Unit = {}
) : ItemAdapter<TransactionHistoryAugmentedRow.SearchFilter>(model, R.layout.search_filter_list_item) {

    override fun BaseViewHolder.bind() {
        val binding = SearchFilterListItemBinding.bind(itemView)

        // The label only triggers onSearch here; this row has no text field.
        binding.labelText.setOnClickListener {
            onSearch()
        }
        binding.filter.setOnClickListener {
            onFilter()
        }

        binding.filter.isVisible = model.isFilterEnabled
        // Example: isFilterEnabled true and isFilterApplied false shows the filter button without
        // its badge.
        binding.badge.isVisible = model.isFilterEnabled && model.isFilterApplied
    }
}
