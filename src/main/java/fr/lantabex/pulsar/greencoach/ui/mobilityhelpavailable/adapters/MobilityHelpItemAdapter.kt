/*
 * Binds one MobilityItemData to a recycler row built from the item layout, showing its pictogram
 * and title. Tapping the row passes the entry's MobilityHelpSource to the callback, so the owner
 * decides what to open. The ItemAdapter base keeps the model.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachRegionCardDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class MobilityHelpItemAdapter(
    model: MobilityItemData,
    private val onItemClicked: (source: MobilityHelpSource) -> Unit
) : ItemAdapter<MobilityItemData>(model, R.layout.v) {

    override fun BaseViewHolder.bind() {
        val binding = GreenCoachRegionCardDetailsRecyclerviewItemBinding.bind(itemView)

        binding.imageView.setImageResource(model.picto)
        binding.textView.setText(model.title)

        // The listener reads model.source when it fires, and binding the row again replaces it.
        binding.root.setOnClickListener { onItemClicked(model.source) }
    }
}
