package fr.lantabex.pulsar.contact.ui.reportbug.adapter

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ListItemPictureBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Shows a chosen picture; its remove icon hands the picture back through onRemove.
 */
internal class ReportBugPictureAdapter(
    model: ReportBugPicture,
    private val onRemove: (ReportBugPicture) -> Unit
) : ItemAdapter<ReportBugPicture>(model, R.layout.list_item_picture) {
    override fun BaseViewHolder.bind() {
        ListItemPictureBinding.bind(itemView).apply {
            primaryImage.setImageURI(model.uri)
            secondaryImage.setOnClickListener { onRemove(model) }
        }
    }
}
