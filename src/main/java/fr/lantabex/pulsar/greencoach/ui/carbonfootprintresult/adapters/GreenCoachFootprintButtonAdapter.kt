/*
 * Binds a primary button entry by setting the button's label from its string resource and sending
 * the button's clicks to the entry's callback.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachButtonBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class GreenCoachFootprintButtonAdapter(
    model: GreenCoachCarbonFootprintEntry.ButtonItem
) : ItemAdapter<GreenCoachCarbonFootprintEntry.ButtonItem>(
    model,
    R.layout.m
) {

    override fun BaseViewHolder.bind() {
        with(GreenCoachButtonBinding.bind(itemView)) {
            button.setText(model.label)
            // The callback is looked up from the model when the tap happens, and it runs once for
            // each tap.
            button.setOnClickListener { model.callback() }
        }
    }
}
