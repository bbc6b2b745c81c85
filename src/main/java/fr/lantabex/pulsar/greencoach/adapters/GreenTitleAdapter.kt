/*
 * Binds a GreenTitleAdapterData model into a title row by passing titleStyle to
 * setCompoundDrawablesRes and setting the title text.
 */
package fr.lantabex.pulsar.greencoach.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachTitleAdaptmyhomeDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes

class GreenTitleAdapter<T: GreenTitleAdapterData>(model: T) :
    ItemAdapter<T>(model, R.layout.green_coach_title_adaptmyhome_details_recyclerview_item) {

    override fun BaseViewHolder.bind() {
        val binding = GreenCoachTitleAdaptmyhomeDetailsRecyclerviewItemBinding.bind(itemView)

        binding.title.setCompoundDrawablesRes(model.titleStyle)
        // title is a string resource id, resolved by TextView.setText(Int).
        binding.title.setText(model.title)
    }
}
