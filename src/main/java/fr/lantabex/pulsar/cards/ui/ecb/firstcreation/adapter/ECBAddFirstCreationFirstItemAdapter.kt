/*
 * Binds the info row of the first-creation list to its layout and forwards taps on the layout's
 * button to the callback given at construction. The row model carries no data, so nothing else is
 * bound.
 */
package fr.lantabex.pulsar.cards.ui.ecb.firstcreation.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFirstCreationEcbInfoItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class ECBAddFirstCreationFirstItemAdapter(
    model: CardFirstCreationECBRow.ECBCreationInfo,
    private val onClick: () -> Unit
) : ItemAdapter<CardFirstCreationECBRow.ECBCreationInfo>(
    model, R.layout.card_first_creation_ecb_info_item
) {

    override fun BaseViewHolder.bind() {
        val binding = CardFirstCreationEcbInfoItemBinding.bind(itemView)

        binding.button.setOnClickListener { onClick() }
    }
}
