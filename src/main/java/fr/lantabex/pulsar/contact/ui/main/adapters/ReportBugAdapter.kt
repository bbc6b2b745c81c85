/*
 * Shows a ReportBug entry in the text-only label layout. It resolves the title through
 * itemView.context and invokes the callback whenever the view returned by bindLabelText is tapped.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class ReportBugAdapter(model: ReportBug, private val callback: () -> Unit) :
    ItemAdapter<ReportBug>(model, R.layout.list_item_label) {
    override fun BaseViewHolder.bind() {
        ListItemLabelBinding.bind(itemView)
            .bindLabelText(
                itemView.context.getString(model.title)
            )
            .setOnClickListener { callback.invoke() }
    }
}
