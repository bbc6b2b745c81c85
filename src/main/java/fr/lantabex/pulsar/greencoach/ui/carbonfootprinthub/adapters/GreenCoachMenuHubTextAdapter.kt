package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachMenuTextItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Plain text row of the hub menu; model.text is the string resource set on the TextView.
 */
class GreenCoachMenuHubTextAdapter(model: GreenCoachMenuHubTextItem) :
    ItemAdapter<GreenCoachMenuHubTextItem>(model, R.layout.u) {

    override fun BaseViewHolder.bind() {
        val binding = GreenCoachMenuTextItemBinding.bind(itemView)
        binding.textView.setText(model.text)
    }
}
