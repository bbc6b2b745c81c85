/*
 * Binds a section header item. Each time the holder is bound, the model's title is resolved to a
 * plain String and set on the title view.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemSectionBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SectionItemAdapter<T : SectionAdapterData>(model: T) :
    ItemAdapter<T>(model, R.layout.t) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemSectionBinding.bind(itemView)
        binding.title.text = model.title.resolveString(context)
    }
}
