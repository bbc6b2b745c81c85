/*
 * Binds a search-and-filter header row from any SearchAndFilterEvent model, forwarding taps on the
 * search field and on the filter button to the two callbacks given at construction.
 */
package fr.lantabex.pulsar.directdebit.ui.main.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitSearchFilterBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DirectDebitMainSearchFilterAdapter<T : SearchAndFilterEvent>(
    model: T,
    private val onSearchClicked: () -> Unit = {},
    private val onFilterClicked: () -> Unit = {},
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.direct_debit_search_filter,
) {
    override fun BaseViewHolder.bind() {
        with(DirectDebitSearchFilterBinding.bind(itemView)) {
            searchView.setOnClickListener { onSearchClicked() }
            // searchEnabled drives enabled and focusable together, so a disabled search field
            // takes neither taps nor focus, while its hint is still shown.
            searchView.isEnabled = model.searchEnabled
            searchView.isFocusable = model.searchEnabled
            searchView.text = model.hint.resolveString(searchView.context)

            filterView.setOnClickListener { onFilterClicked() }
            // Unlike search, the filter button is forced enabled and focusable on every bind,
            // whatever the model holds.
            filterView.isEnabled = true
            filterView.isFocusable = true

            badge.isVisible = model.shouldDisplayBadge
        }
    }
}
