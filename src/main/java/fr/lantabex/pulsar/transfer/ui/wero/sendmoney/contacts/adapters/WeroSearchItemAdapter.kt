/*
 * Inflates the search row from wero_search_item and forwards a tap anywhere on that row to the
 * no-argument callback given at construction.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.adapters

import android.view.View
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.WeroSearchItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class WeroSearchItemAdapter(
    model: WeroContactsEntry.SearchItem,
    private val callback: () -> Unit
) : ItemAdapter<WeroContactsEntry.SearchItem>(
    model,
    R.layout.wero_search_item
) {
    override fun BaseViewHolder.bind() {
        with(WeroSearchItemBinding.bind(itemView)) {
            // The listener is set again on each bind and replaces any earlier one on the recycled
            // root view.
            root.setOnClickListener(::onItemClick)
        }
    }

    /**
     * The clicked view is ignored, so the caller learns only that a tap happened.
     */
    private fun onItemClick(view: View) {
        callback()
    }

}
