/*
 * Binds the search entry row, which takes no data from its model. Tapping the label calls
 * onSearch, and the layout's filter control is always hidden.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import androidx.core.view.isGone
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SearchFilterListItemBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SearchAdapter(
    model: AccountSynthesisRow.Search,
    private val onSearch: () -> Unit
) : ItemAdapter<AccountSynthesisRow.Search>(model, R.layout.search_filter_list_item) {

    override fun BaseViewHolder.bind() {
        with(SearchFilterListItemBinding.bind(itemView)) {
            labelText.setOnClickListener { onSearch() }
            // Because this runs on every bind, this row never offers filtering.
            filter.isGone = true
        }
    }
}
