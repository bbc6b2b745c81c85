/*
 * Shows a fixed unavailable message as a list item: the title and text come from string resources,
 * never from the model, which can be of any type.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.UnavailableMessageLayoutBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class UnavailableMessageAdapter<T>(model: T) : ItemAdapter<T>(model, R.layout.unavailable_message_layout) {

    override fun BaseViewHolder.bind() {
        UnavailableMessageLayoutBinding.bind(itemView).apply {
            primaryTextView.text = context.getString(R.string.unavailable_message_title)
            secondaryTextView.text = context.getString(R.string.unavailable_message_text)
            // Visibility is set on every bind, so the secondary text shows even if the layout or
            // an earlier use left it hidden.
            secondaryTextView.isVisible = true
        }
    }

}
