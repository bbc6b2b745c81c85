/*
 * Binds a read-only card tile: the resolved card label goes into the subtitle and the plain label
 * into the title, with no selection control or callback.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationCardTileItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationCardTileAdapter(
    model: AggregationAccountRow.Card
) : ItemAdapter<AggregationAccountRow.Card>(
    model = model,
    layoutId = R.layout.aggregation_card_tile_item
) {

    override fun BaseViewHolder.bind() {
        AggregationCardTileItemBinding.bind(itemView).apply {
            subtitleView.text = model.cardLabel.resolveString(context = context)
            // A null label leaves the title view with no text.
            titleView.text = model.label
        }
    }
}
