/*
 * Displays a TextTitleItem in the title_text_item layout, building its text exactly as
 * TextItemAdapter does.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.TitleTextItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TextTitleItemAdapter(
    model: MyExpensesEntry.TextTitleItem
) : ItemAdapter<MyExpensesEntry.TextTitleItem>(
    model,
    R.layout.title_text_item
) {
    override fun BaseViewHolder.bind() {
        val binding = TitleTextItemBinding.bind(itemView)
        with(binding) {
            // text's string becomes the format argument of title, so title must be a format
            // string.
            textView.text = context.getString(model.title,
                context.getString(model.text))
        }
    }
}
