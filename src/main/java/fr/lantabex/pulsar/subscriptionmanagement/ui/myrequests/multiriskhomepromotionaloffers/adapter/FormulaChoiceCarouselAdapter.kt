/*
 * Binds one carousel item whose model is a string resource id. The subtitle shows that string, and
 * tapping the item reports the holder's position through onClick.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.adapter

import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MultiRiskHomeFormulaChoiceCarouselItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class FormulaChoiceCarouselAdapter(
    subtitle: Int,
    private val onClick: (Int) -> Unit
) : ItemAdapter<Int>(subtitle, R.layout.multi_risk_home_formula_choice_carousel_item) {

    override fun BaseViewHolder.bind() {
        val binding = MultiRiskHomeFormulaChoiceCarouselItemBinding.bind(itemView)
        binding.subtitle.text = context.getString(model)
        // layoutPosition is read inside the listener when the tap happens, not when the item is
        // bound.
        binding.root.setOnClickListener { onClick(layoutPosition) }
    }
}
