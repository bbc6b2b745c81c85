/*
 * Displays a TextItem in the text_item_body_sm layout, filling its single text view when a view
 * holder is bound.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.TextItemBodySmBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TextItemAdapter(
    model: MyExpensesEntry.TextItem
) : ItemAdapter<MyExpensesEntry.TextItem>(
    model,
    R.layout.text_item_body_sm
) {
    override fun BaseViewHolder.bind() {
        val binding = TextItemBodySmBinding.bind(itemView)

        with(binding) {
            // text is resolved first and inserted as the format argument of the title string.
            textView.text = context.getString(model.title,
                context.getString(model.text))
        }
    }
}
