/*
 * Binds a section title row, loading the title string from resources; a null title id sets the
 * text to null, which leaves the row blank.
 */
package fr.lantabex.pulsar.cards.ui.manage.list.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageListItemTitleBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardManageListTitleAdapter(
        model: CardManageListModel.Title
) : ItemAdapter<CardManageListModel.Title>(
        model = model,
        layoutId = R.layout.V
) {

    override fun BaseViewHolder.bind() = with(CardManageListItemTitleBinding.bind(this.itemView)) {
        titleText.text = model.title?.let { root.context.getString(it) }
    }
}
