/*
 * Renders a ButtonItem into the green_coach_button layout. bind() sets the button label from the
 * model's string resource and sends clicks to the model's callback, which the presenter wires to
 * its financing handler.
 */
package fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.adapters

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachButtonBinding
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.GreenCoachGetKnowHelpAvailableDetails.ButtonItem
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
internal class ButtonItemAdapter(model: ButtonItem) : ItemAdapter<ButtonItem>(
    model = model,
    layoutId = R.layout.green_coach_button
) {
    override fun BaseViewHolder.bind() {
        GreenCoachButtonBinding.bind(itemView).apply {
            button.setText(model.text)
            // The listener is set on every bind and replaces any earlier one, so a recycled view
            // fires only its current model's callback.
            button.setOnClickListener {
                model.callback()
            }
        }
    }
}
