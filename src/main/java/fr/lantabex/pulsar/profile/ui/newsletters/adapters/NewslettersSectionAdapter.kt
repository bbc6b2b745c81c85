/*
 * Shows a Section row as a label whose text comes from the section string resource. A click on the
 * value returned by bindLabelText passes that resource id to the callback, so the receiver knows
 * which section was tapped.
 */
package fr.lantabex.pulsar.profile.ui.newsletters.adapters

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class NewslettersSectionAdapter(
    model: NewslettersEntry.Section,
    private val callback: (Int) -> Unit,
) : ItemAdapter<NewslettersEntry.Section>(
    model,
    R.layout.q
) {

    override fun BaseViewHolder.bind() {
        val binding: ListItemLabelBinding = ListItemLabelBinding.bind(itemView)

        binding
            .bindLabelText(
                context.getString(model.section)
            )
            .setOnClickListener { callback(model.section) }
    }
}
