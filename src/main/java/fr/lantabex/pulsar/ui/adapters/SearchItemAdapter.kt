/*
 * Binds a search field item. The hint comes from the model, each text change is passed to
 * onSearched, and focus is requested on every bind while the model asks for it.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.SearchItemLayoutBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SearchItemAdapter<T : SearchAdapterData> constructor(
    model: T,
    private val onSearched: (String?) -> Unit
) : ItemAdapter<T>(
    model, R.layout.F
) {
    override fun BaseViewHolder.bind() {
        val binding = SearchItemLayoutBinding.bind(itemView)
        binding.searchView.queryHint =
            model.queryHint.resolveString(context)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling, so only text
                // changes reach the callback.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                onSearched(newText)
                // Every edit is passed on, including clearing the field, which may send an empty
                // string. Returning true marks the change as handled.
                return true
            }
        })
        if (model.isFocusRequested) binding.searchView.requestFocus()
    }
}
