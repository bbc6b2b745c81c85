/*
 * Binds a single-text row: the model's text is resolved against the view's context and passed
 * through toSpanned before display.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemTextBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TextItemAdapter<T : TextAdapterData>(model: T) : ItemAdapter<T>(model, R.layout.list_item_text) {

    override fun BaseViewHolder.bind() {
        // Uses the same TextAdapterData as TitleItemAdapter; only the inflated layout differs.
        ListItemTextBinding.bind(itemView).text.text = model.text.resolveString(context).toSpanned()
    }

}
