/*
 * Shows a FrequentlyAskedQuestions entry in the text-only list_item_label layout, so only the
 * resolved title is bound, with no picto. Taps on the view that bindLabelText returns invoke the
 * callback.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class FaqAdapter(model: FrequentlyAskedQuestions, private val callback: () -> Unit) :
    ItemAdapter<FrequentlyAskedQuestions>(model, R.layout.list_item_label) {
    override fun BaseViewHolder.bind() {
        ListItemLabelBinding.bind(itemView)
            .bindLabelText(
                context.getString(model.title)
            )
            .setOnClickListener { callback.invoke() }
    }
}
