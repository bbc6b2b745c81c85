package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachMenuTextItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Plain text row of the hub menu; model.text is set straight on the TextView, with no resource
 * lookup.
 */
class GreenCoachMenuHubTextAdapter(model: GreenCoachMenuHubTextItem) :
    ItemAdapter<GreenCoachMenuHubTextItem>(model, R.layout.u) {

    override fun BaseViewHolder.bind() {
        val binding = GreenCoachMenuTextItemBinding.bind(itemView)
        binding.textView.text = model.text
    }
}
