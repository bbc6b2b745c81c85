/*
 * Shows the model's drawable in the list_item_image row, setting the image again on each bind from
 * the generic ItemAdapter base.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemImageBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ImageAdapter<T : ImageAdapterData>(model: T) : ItemAdapter<T>(model, R.layout.list_item_image) {

    override fun BaseViewHolder.bind() {
        ListItemImageBinding.bind(itemView).image.setImageResource(model.icon)
    }

}
