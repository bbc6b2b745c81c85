package fr.lantabex.pulsar.cards.ui.paymentmethod.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.ui.databinding.AdServiceBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.bind

/**
 * Binds one CardAdvertising. Its title and subtitle are string resource ids, resolved through
 * context each time the holder is bound.
 */
internal class CardAdvertisingAdapter(
    model: CardAdvertising,
    private val callback: () -> Unit
) : ItemAdapter<CardAdvertising>(model, R.layout.a) {

    override fun BaseViewHolder.bind() {
        val cardAdvertisingBinding = AdServiceBinding.bind(itemView)
        cardAdvertisingBinding.bind(
            icon = R.drawable.z,
            title = context.getString(model.title),
            subtitle = context.getString(model.subtitle),
            button = context.getString(R.string.H4).to(callback)
        )
    }

}
