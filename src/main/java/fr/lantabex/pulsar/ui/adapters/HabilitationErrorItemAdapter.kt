package fr.lantabex.pulsar.ui.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.UnavailableMessageLayoutBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Protected constructor, so only subclasses can create this adapter.
 */
class HabilitationErrorItemAdapter<T : HabilitationErrorAdapterData> protected constructor() :
    ItemAdapter<T>(null, 0) {

    override fun BaseViewHolder.bind() {
        val binding = UnavailableMessageLayoutBinding.bind(itemView)

        binding.root.isVisible = true
        binding.titleText.text = model.title.resolveString(context)
        // Description is required, so the secondary label is always filled.
        binding.secondaryLabel.text = model.description.resolveString(context)

        binding.image.setImageResource(model.icon)
    }

}
