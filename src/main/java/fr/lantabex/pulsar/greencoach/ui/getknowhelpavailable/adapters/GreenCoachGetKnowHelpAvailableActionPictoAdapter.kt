/*
 * Binds a row that pairs an icon with a label, using the region card layout. The presenter builds
 * exactly one such item, for the regional aid entry. bind() sets the image and text from resource
 * ids and makes the whole row clickable.
 */
package fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.adapters

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachRegionCardDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.GreenCoachGetKnowHelpAvailableDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
internal class GreenCoachGetKnowHelpAvailableActionPictoAdapter(
    model: GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionItemPicto
) : ItemAdapter<GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionItemPicto>(
    model = model,
    layoutId = R.layout.green_coach_region_card_details_recyclerview_item
) {

    override fun BaseViewHolder.bind() {
        GreenCoachRegionCardDetailsRecyclerviewItemBinding.bind(itemView).apply {
            // setImageResource takes a drawable resource id, which the model's icon field
            // supplies.
            imageView.setImageResource(model.icon)
            textView.setText(model.text)

            // Clicks anywhere on the root invoke the model's callback. Re-binding a recycled row
            // replaces the previous listener, so stale callbacks do not fire.
            root.setOnClickListener { model.callback() }
        }

    }
}
