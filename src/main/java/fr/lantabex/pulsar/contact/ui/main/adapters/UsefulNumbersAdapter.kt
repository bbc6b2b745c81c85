package fr.lantabex.pulsar.contact.ui.main.adapters

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Binds title and picto into the label-and-picto row; taps invoke callback.
 */
internal class UsefulNumbersAdapter(model: UsefulNumbers, private val callback: () -> Unit) :
    ItemAdapter<UsefulNumbers>(model, R.layout.list_item_label_picto) {
    override fun BaseViewHolder.bind() {
        ListItemLabelPictoBinding.bind(itemView).bindPictoText(
            context.getString(model.title),
            model.picto
        ).setOnClickListener { callback.invoke() }
    }
}
