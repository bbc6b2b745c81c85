/*
 * Fills one breakdown row of the carbon footprint result with its icon, label, percentage and
 * weight, and sends taps anywhere on the row's container to the entry's callback.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.ListItemLabelDetailPictoPercentBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class GreenCoachCarbonFootprintRowAdapter(
    model: GreenCoachCarbonFootprintEntry.RowItem
) : ItemAdapter<GreenCoachCarbonFootprintEntry.RowItem>(
    model,
    R.layout.z
) {
    override fun BaseViewHolder.bind() {
        with(ListItemLabelDetailPictoPercentBinding.bind(itemView)) {
            secondIcon.setImageResource(model.picto)
            // The percent string is passed as the format argument of R.string.Q0 and is not
            // changed further here.
            tertiaryText.text = context.getString(R.string.Q0, model.percent)
            secondaryText.setText(model.label)
            // The weight is resolved against this item's context at bind time, not when the entry
            // was built.
            primaryText.text = model.weight.resolveString(context)
            // Setting the listener replaces any earlier one, so a reused view calls only the
            // current entry's callback.
            container.setOnClickListener { model.callback() }
        }
    }
}
