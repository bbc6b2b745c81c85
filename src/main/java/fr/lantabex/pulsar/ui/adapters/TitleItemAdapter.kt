/*
 * Binds a row with one text in the centred mention layout, resolving the model's text against the
 * view's context and passing it through toSpanned before display.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemMentionCenteredBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TitleItemAdapter<T : TextAdapterData>(model: T) : ItemAdapter<T>(model, R.layout.list_item_mention_centered) {

    override fun BaseViewHolder.bind() {
        // Same binding as TextItemAdapter; only the layout, list_item_mention_centered, differs.
        ListItemMentionCenteredBinding.bind(itemView).text.text = model.text.resolveString(context).toSpanned()
    }

}
