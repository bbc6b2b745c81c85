/*
 * Binds the price row. It reads the price wording from the model, resolves it against the view's
 * context, and sets it on the price text view. Unlike the section adapter, it sets the interpreted
 * text directly, without going through toDisplayText.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.subscription.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSubcriptionEcbInfoItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.interpret
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CardSubscriptionPriceECBAdapter(
    model: CardSubscriptionInfoECBRow.InfoECBPrice
) : ItemAdapter<CardSubscriptionInfoECBRow.InfoECBPrice>(
    model,
    R.layout.card_subcription_ecb_info_item
) {

    override fun BaseViewHolder.onBind() {
        CardSubcriptionEcbInfoItemBinding.bind(itemView).priceText
            .text = model.standardPrice.interpret(context)
    }
}
