/*
 * Shows a MakeSuggestion entry as a text-only label row: its title resource is resolved to a
 * string, and each tap on the bound view invokes the callback.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SuggestionAdapter(model: MakeSuggestion, private val callback: () -> Unit) :
    ItemAdapter<MakeSuggestion>(model, R.layout.list_item_label) {
    override fun BaseViewHolder.bind() {
        ListItemLabelBinding.bind(itemView).bindLabelText(
            context.getString(model.title)
        ).setOnClickListener { callback.invoke() }
    }
}
