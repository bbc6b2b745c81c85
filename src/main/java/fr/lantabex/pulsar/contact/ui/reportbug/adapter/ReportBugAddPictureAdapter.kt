package fr.lantabex.pulsar.contact.ui.reportbug.adapter

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ListItemAddPictureBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * An empty picture slot; a tap on it invokes onAdd.
 */
internal class ReportBugAddPictureAdapter(
    private val onAdd: () -> Unit
) : ItemAdapter<ReportBugPictureAdd>(ReportBugPictureAdd.instance, R.layout.list_item_add_picture) {
    override fun BaseViewHolder.bind() {
        ListItemAddPictureBinding.bind(itemView).itemFrame.setOnClickListener { onAdd() }
    }
}
