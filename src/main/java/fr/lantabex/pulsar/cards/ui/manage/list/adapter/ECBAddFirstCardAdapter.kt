/*
 * Binds the add-first-card prompt row. The model is an object with no data, so binding only wires
 * the add button to the click callback given at construction.
 */
package fr.lantabex.pulsar.cards.ui.manage.list.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageListItemEcbAddFirstCardBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class ECBAddFirstCardAdapter(
        model: CardManageListModel.ECBAddFirstCard,
        private val onClick: () -> Unit
) : ItemAdapter<CardManageListModel.ECBAddFirstCard>(
        model = model,
        layoutId = R.layout.T
) {

    override fun BaseViewHolder.bind() = with(CardManageListItemEcbAddFirstCardBinding.bind(this.itemView)) {
        addButton.setOnClickListener { _ -> onClick() }
    }
}
