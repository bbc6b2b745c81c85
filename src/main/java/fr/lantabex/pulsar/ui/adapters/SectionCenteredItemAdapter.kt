/*
 * Binds a centered section title. On each bind the model's title is resolved to a plain String
 * with the item's context and set on the binding's text view.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemSectionTitleSmallCenteredBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SectionCenteredItemAdapter<T : SectionAdapterData>(model: T) :
    ItemAdapter<T>(model, R.layout.x) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemSectionTitleSmallCenteredBinding.bind(itemView)
        binding.text.text = model.title.resolveString(context)
    }
}
