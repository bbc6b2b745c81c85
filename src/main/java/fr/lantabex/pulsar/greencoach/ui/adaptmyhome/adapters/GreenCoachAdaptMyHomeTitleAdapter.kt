/*
 * Binds a title row in the same recycler list. It places the model's icon as a compound drawable
 * on the title TextView and then sets the title text from the model.
 */
package fr.lantabex.pulsar.greencoach.ui.adaptmyhome.adapters

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachTitleAdaptmyhomeDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.greencoach.ui.adaptmyhome.GreenCoachAdaptMyHomeDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes

@StabilityInferred(parameters = 0)
internal class GreenCoachAdaptMyHomeTitleAdapter(
    model: GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeTitleItem
) : ItemAdapter<GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeTitleItem>(model, R.layout.w) {

    override fun BaseViewHolder.bind() {
        // The binding is rebuilt from itemView on each bind, so no view references are cached
        // across recycled rows.
        val binding = GreenCoachTitleAdaptmyhomeDetailsRecyclerviewItemBinding.bind(itemView)
        binding.title.setCompoundDrawablesRes(model.icon)
        binding.title.setText(model.title)
    }
}
