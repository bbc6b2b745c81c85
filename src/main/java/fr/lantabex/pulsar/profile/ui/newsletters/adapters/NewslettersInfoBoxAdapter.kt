/*
 * Shows the single InfoBox row with layout p. bind gets the binding from the existing itemView and
 * forwards each tap on its button to the callback, which takes no arguments.
 */
package fr.lantabex.pulsar.profile.ui.newsletters.adapters

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ListItemInfoboxBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class NewslettersInfoBoxAdapter(
    model: NewslettersEntry.InfoBox,
    private val callback: () -> Unit,
) : ItemAdapter<NewslettersEntry.InfoBox>(
    model,
    R.layout.p
) {
    override fun BaseViewHolder.bind() {
        val binding: ListItemInfoboxBinding = ListItemInfoboxBinding.bind(itemView)
        binding
            .button
            .setOnClickListener { callback.invoke() }
    }
}
