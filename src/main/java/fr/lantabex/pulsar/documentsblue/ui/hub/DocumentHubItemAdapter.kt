/*
 * Binds one DocumentHubItem to the label, sublabel and picto layout, and reports the item's
 * feature to the callback when the row is tapped.
 */
package fr.lantabex.pulsar.documentsblue.ui.hub

import androidx.core.view.isVisible
import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueFeatures
import fr.lantabex.pulsar.ui.databinding.ListItemLabelSublabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class DocumentHubItemAdapter(
    model: DocumentHubItem,
    private val callback: (documentsFeature: DocumentsBlueFeatures) -> Unit
) : ItemAdapter<DocumentHubItem>(model, R.layout.list_item_label_sublabel_picto) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelSublabelPictoBinding.bind(itemView)
        binding.apply {
            // With a null picto the image view is hidden and left unset, so an image left over
            // from a recycled row stays invisible.
            picto.isVisible = model.picto != null
            model.picto?.let(picto::setImageResource)
            sublabel.text = model.title
            label.text = model.description
            // The listener is set again on every bind, so a recycled view always reports its
            // current model's feature.
            root.setOnClickListener {
                callback.invoke(model.feature)
            }
        }
    }
}
