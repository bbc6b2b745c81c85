/*
 * Single-row adapter that inflates layout N0 for a Search row and routes taps. A tap on labelText
 * runs onSearch, and a tap on filter runs onFilter. Both callbacks default to empty lambdas, so a
 * caller can supply only one.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SearchFilterListItemBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SearchFilterAdapter(
    model: AccountSynthesisRow.Search,
    private val onSearch: () -> Unit = {},
    private val onFilter: () -> Unit = {}
) : ItemAdapter<AccountSynthesisRow.Search>(
    model,
    R.layout.N0
) {

    override fun BaseViewHolder.bind() {
        itemView
            .run {
                // Wraps the already inflated row on each bind. setOnClickListener replaces any
                // earlier listener, so rebinding does not stack callbacks.
                val binding = SearchFilterListItemBinding.bind(itemView)
                binding.labelText.setOnClickListener { onSearch() }
                binding.filter.setOnClickListener {
                    onFilter()
                }
            }
    }

}
