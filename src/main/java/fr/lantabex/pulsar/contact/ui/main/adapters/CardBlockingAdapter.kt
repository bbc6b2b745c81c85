/*
 * Shows a CardBlocking entry as a label-with-picto row. The title resource is turned into a string
 * with the holder's context, and each tap on the bound view invokes the callback.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardBlockingAdapter(model: CardBlocking, private val callback: () -> Unit) :
    ItemAdapter<CardBlocking>(model, R.layout.list_item_label_picto) {
    override fun BaseViewHolder.bind() {
        ListItemLabelPictoBinding.bind(itemView).bindPictoText(
            context.getString(model.title),
            model.picto
        ).setOnClickListener { callback.invoke() }
    }
}
