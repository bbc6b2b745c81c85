/*
 * Binds a plain action row to the card details layout. The model's string resource goes into
 * secondaryText, and a tap anywhere on the row runs the model's callback. The presenter uses this
 * model type for its two web-page entries.
 */
package fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.adapters

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachCardDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.GreenCoachGetKnowHelpAvailableDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
internal class GreenCoachGetKnowHelpAvailableActionItemAdapter(
    model: GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionActionItem
) : ItemAdapter<GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionActionItem>(
    model = model,
    layoutId = R.layout.green_coach_card_details_recyclerview_item
) {

    override fun BaseViewHolder.bind() {
        GreenCoachCardDetailsRecyclerviewItemBinding.bind(itemView).apply {
            // Only the secondary text is set. Any other views in the layout keep what the layout
            // itself defines.
            secondaryText.setText(model.text)

            // The listener sits on the root, so the whole row is the tap target. It is reset on
            // each bind, so recycled rows follow their new model.
            root.setOnClickListener { model.callback() }
        }
    }
}
