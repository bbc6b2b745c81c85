/*
 * Binds a plain menu entry to the label-and-detail list row. On each bind the title and
 * description are resolved from the entry's string resource ids and passed to bindLabelDetail. The
 * click listener is set on the view that bindLabelDetail returns.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import android.view.View
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransferMainMenuEntryAdapter(
    model: TransferMenuEntry,
    private val callback: () -> Unit
) : ItemAdapter<TransferMenuEntry>(model, R.layout.list_item_label_detail) {

    override fun BaseViewHolder.bind() {
        val itemBinding = ListItemLabelDetailBinding.bind(itemView)

        val title = context.getString(model.titleRes)
        val description = context.getString(model.descriptionRes)
        bindLabelDetail(
            itemBinding,
            text = title,
            subtext = description,
        )
            .setOnClickListener(::onEntryClick)
    }

    /**
     * The view parameter only matches the click-listener signature and is ignored, so every click
     * just runs the callback.
     */
    private fun onEntryClick(view: View) { // NOSONAR
        callback()
    }
}
