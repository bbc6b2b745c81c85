/*
 * Renders an Image row in the detail list. It binds to the view that already exists for the layout
 * given to ItemAdapter and puts the row's picto on its image view.
 */
package fr.lantabex.pulsar.insurancessdk.ui.detail.adapters

import fr.lantabex.pulsar.insurancessdk.R
import fr.lantabex.pulsar.insurancessdk.databinding.InsuranceImageListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class InsuranceImageListItemAdapter(
    model: InsuranceDetailListRow.Image,
) : ItemAdapter<InsuranceDetailListRow.Image>(
    model = model,
    layoutId = R.layout.a,
) {

    override fun BaseViewHolder.bind() {
        InsuranceImageListItemBinding.bind(itemView)
            .image
            .setImageResource(model.picto)
    }
}
