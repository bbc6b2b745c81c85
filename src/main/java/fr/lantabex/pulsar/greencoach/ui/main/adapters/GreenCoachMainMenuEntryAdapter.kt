/*
 * Shows a GreenCoachMenuPictoItem in the shared list_item_label_picto row, resolving its title
 * resource to text before bindPictoText draws the label and picto.
 */
package fr.lantabex.pulsar.greencoach.ui.main.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class GreenCoachMainMenuEntryAdapter(
    model: GreenCoachMenuPictoItem,
    private val callback: () -> Unit,
) : ItemAdapter<GreenCoachMenuPictoItem>(
    model,
    R.layout.list_item_label_picto,
) {
    override fun BaseViewHolder.bind() = ListItemLabelPictoBinding
        .bind(itemView)
        .run {
            val title = context.getString(model.title)
            // The click listener goes on the view that bindPictoText returns.
            bindPictoText(title, model.picto)
                .setOnClickListener { callback.invoke() }
        }
}
