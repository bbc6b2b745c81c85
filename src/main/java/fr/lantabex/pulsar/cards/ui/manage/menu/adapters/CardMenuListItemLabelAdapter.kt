/*
 * Shows a single tappable label row whose text comes from the model's actionLabel resource id; a
 * tap passes the model's enabled value to the caller's callback.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuListItemLabelAdapter(
	model: CardMenuEntry.ListItemLabel,
	private val onItemClicked: (Any) -> Unit
) : ItemAdapter<CardMenuEntry.ListItemLabel>(
	model, R.layout.list_item_label) {

	override fun BaseViewHolder.bind() =
		with(ListItemLabelBinding.bind(itemView)) {
			// actionLabel.value is used as a string resource id and resolved with the row's
			// context.
			label.text = context.getString(model.actionLabel.value)
			root.setOnClickListener { onItemClicked(model.enabled) }
		}
}
