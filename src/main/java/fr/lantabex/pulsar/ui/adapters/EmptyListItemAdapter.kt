/*
 * Fills the unavailable_message_layout row from an EmptyListData model by loading its string
 * resource ids through the context. The title is always shown, the description only when it is
 * non-null, and the icon is the model's drawable, which defaults to ic_empty_list.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.UnavailableMessageLayoutBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class EmptyListItemAdapter<T : EmptyListData>(model: T) :
    ItemAdapter<T>(model, R.layout.unavailable_message_layout) {

    override fun BaseViewHolder.bind() {
        val binding = UnavailableMessageLayoutBinding.bind(itemView)

        binding.primaryTextView.text = context.getString(model.title)

        // Hidden first, so a recycled row that last showed a description does not keep it when
        // this model's description is null.
        binding.secondaryTextView.isVisible = false
        model.description?.let {
            binding.secondaryTextView.text = context.getString(it)
            binding.secondaryTextView.isVisible = true
        }

        binding.illustrationImage.setImageResource(model.icon)
    }

}
