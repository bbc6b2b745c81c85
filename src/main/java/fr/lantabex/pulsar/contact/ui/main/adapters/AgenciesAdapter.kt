/*
 * Shows an AgenciesAndCashMachine entry as a row of the shared label-with-picto layout, and runs
 * the callback given at construction when that row is tapped.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AgenciesAdapter(model: AgenciesAndCashMachine, private val callback: () -> Unit) :
    ItemAdapter<AgenciesAndCashMachine>(model, R.layout.list_item_label_picto) {
    override fun BaseViewHolder.bind() {
        // The title is a string resource id, so it is resolved here. The click listener goes on
        // the view that bindPictoText returns.
        ListItemLabelPictoBinding.bind(itemView).bindPictoText(
            context.getString(model.title),
            model.picto
        ).setOnClickListener { callback.invoke() }
    }
}
