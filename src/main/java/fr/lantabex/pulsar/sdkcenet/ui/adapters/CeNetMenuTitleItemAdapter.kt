/*
 * Binds a menu title row: the model's title string resource is looked up, set as the label text,
 * and each click on the label runs onClickAction.
 */
package fr.lantabex.pulsar.sdkcenet.ui.adapters

import fr.lantabex.pulsar.sdkcenet.ui.adapters.entries.MainMenuAdapterData
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CeNetMenuTitleItemAdapter<T : MainMenuAdapterData> : ItemAdapter<T>() {

    private var onClickAction: () -> Unit = {}

    override fun BaseViewHolder.bind() {
        with(ListItemLabelBinding.bind(itemView)) {
            // getString throws if title is not a valid string resource id, and the click listener
            // is set again on every bind.
            bindLabelText(itemView.context.getString(model.title)).setOnClickListener { onClickAction() }
        }
    }
}
