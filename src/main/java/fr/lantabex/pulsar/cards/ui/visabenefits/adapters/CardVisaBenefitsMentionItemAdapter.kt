/*
 * Binds a mention row: the row's text factory is resolved against the bound view's context at bind
 * time and shown in the item's text view, with no click handling attached.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsMentionListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardVisaBenefitsMentionItemAdapter(
    model: CardVisaBenefitsListRow.MentionText
) : ItemAdapter<CardVisaBenefitsListRow.MentionText>(model, R.layout.A0) {

    override fun BaseViewHolder.bind() {
        with(CardVisaBenefitsMentionListItemBinding.bind(itemView)) {
            text.text = model.text.resolveString(context)
        }
    }
}
