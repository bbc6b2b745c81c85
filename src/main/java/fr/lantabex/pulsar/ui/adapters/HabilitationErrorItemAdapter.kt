/*
 * Shows a habilitation error in the unavailable_message_layout row, the same layout
 * EmptyListItemAdapter uses. Its texts come from StringFactory values rather than resource ids.
 * Both texts and the icon are always set, because the model has no optional fields.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.UnavailableMessageLayoutBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class HabilitationErrorItemAdapter<T : HabilitationErrorAdapterData>(model: T) :
    ItemAdapter<T>(model, R.layout.unavailable_message_layout) {

    override fun BaseViewHolder.bind() {
        val binding = UnavailableMessageLayoutBinding.bind(itemView)

        // Root visibility is set on each bind, so the row appears even if the layout or an earlier
        // binding hid it.
        binding.root.isVisible = true
        binding.primaryTextView.text = model.title.resolveString(context)
        binding.secondaryTextView.text = model.description.resolveString(context)

        binding.illustrationImage.setImageResource(model.icon)
    }

}
