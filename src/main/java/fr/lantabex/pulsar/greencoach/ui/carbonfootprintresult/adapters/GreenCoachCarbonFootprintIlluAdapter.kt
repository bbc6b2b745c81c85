/*
 * Binds an illustration entry to its list item by setting the item's image to the entry's drawable
 * resource.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachIlluItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class GreenCoachCarbonFootprintIlluAdapter(model: GreenCoachCarbonFootprintEntry.IlluItem) :
    ItemAdapter<GreenCoachCarbonFootprintEntry.IlluItem>(
        model,
        R.layout.s
    ) {

    override fun BaseViewHolder.bind() {
        // The binding is looked up from the existing itemView on every bind, so the layout given
        // to ItemAdapter must contain an imageView.
        with(GreenCoachIlluItemBinding.bind(itemView)) {
            imageView.setImageResource(model.illu)
        }
    }
}
