/*
 * Binds a card menu entry. It fills the two text views from the entry's string resources and sets
 * the icon from its drawable resource. The new badge is shown only when isNewFeature is true and
 * is set to GONE otherwise. A click anywhere on the card root runs the callback.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import android.view.View
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.ListItemCardviewTransferHubBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransferMenuPlusEntryAdapter(
    model: TransferMenuPlusEntry,
    private val callback: () -> Unit
) : ItemAdapter<TransferMenuPlusEntry>(model, R.layout.list_item_cardview_transfer_hub) {

    override fun BaseViewHolder.bind() {
        val itemBinding = ListItemCardviewTransferHubBinding.bind(itemView)

        itemBinding.subtitle.text = context.getString(model.titleRes)
        itemBinding.title.text = context.getString(model.descriptionRes)
        itemBinding.icon.setImageResource(model.iconRes)

        itemBinding.root.setOnClickListener(::onEntryClick)
        itemBinding.transferFeatureNew.visibility= if(model.isNewFeature) {View.VISIBLE} else View.GONE


    }

    /**
     * The clicked view is not used, so the callback takes no arguments.
     */
    private fun onEntryClick(view: View) { // NOSONAR

        callback()
    }
}
