/*
 * Binds an AdItem to the ad card layout, filling the image, description and button label from the
 * model's resource ids. In this binding, the button is the only tap target, and it calls the
 * model's callback.
 */
package fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.adapters

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.CozynergyCardHelpAvailableBinding
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.GreenCoachGetKnowHelpAvailableDetails.AdItem
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
internal class CozynergyAdItemAdapter(model: AdItem) : ItemAdapter<AdItem>(
    model = model,
    layoutId = R.layout.cozynergy_card_help_available
) {
    override fun BaseViewHolder.bind() {
        CozynergyCardHelpAvailableBinding.bind(itemView).apply {
            icon.setImageResource(model.image)
            text.setText(model.description)
            button.setText(model.clickableText)
            // The image and description get no listener here. Each bind replaces the button's
            // previous listener, which keeps recycled cards tied to their current model.
            button.setOnClickListener {
                model.callback()
            }
        }
    }
}
