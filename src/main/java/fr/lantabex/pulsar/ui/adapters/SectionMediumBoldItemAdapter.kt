/*
 * Binds a section title into the medium bold layout. Unlike the CharSequence-based section
 * adapters, it first resolves the title to a plain String.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.ListItemMentionCenteredBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SectionMediumBoldItemAdapter<T : SectionAdapterData>(model: T) :
    ItemAdapter<T>(model, R.layout.list_item_section_body_medium_bold) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemMentionCenteredBinding.bind(itemView)
        // Any spans come only from toSpanned, because a String holds no styling from its source.
        binding.text.text = model.title.resolveString(context).toSpanned()
    }
}
