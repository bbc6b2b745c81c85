/*
 * Binds a mention row: the text factory of the model is resolved with the holder's context,
 * converted by toSpanned and set on the text view. The row gets no click listener.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemMentionCenteredBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class MentionItemAdapter<T : TextAdapterData>(model: T) : ItemAdapter<T>(model, R.layout.q) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemMentionCenteredBinding.bind(itemView)
        binding.text.text = (model as TextAdapterData).text.resolveString(context).toSpanned()
    }

}
