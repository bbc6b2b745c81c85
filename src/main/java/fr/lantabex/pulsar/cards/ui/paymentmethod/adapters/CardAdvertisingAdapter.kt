/*
 * Renders one CardAdvertising entry as a list row, resolving its title and subtitle resource ids
 * to text through the row's context and wiring the injected callback to the row action.
 */
package fr.lantabex.pulsar.cards.ui.paymentmethod.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.ui.databinding.AdServiceBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.bind

internal class CardAdvertisingAdapter(
    model: CardAdvertising,
    private val callback: () -> Unit
) : ItemAdapter<CardAdvertising>(model, R.layout.a) {

    override fun BaseViewHolder.bind() {
        val cardAdvertisingBinding = AdServiceBinding.bind(itemView)
        val context = itemView.context
        // The action label and the callback travel together as one Pair built with to.
        cardAdvertisingBinding.bind(
            picto = R.drawable.z,
            title = context.getString(model.title),
            description = context.getString(model.subtitle),
            action = context.getString(R.string.H4).to(callback)
        )
    }

}
