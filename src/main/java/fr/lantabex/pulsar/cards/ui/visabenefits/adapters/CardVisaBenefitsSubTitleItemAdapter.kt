/*
 * Binds a subtitle row of the Visa benefits list by resolving the row's text with the item view's
 * context and setting it on the layout's text view; it has the same shape as the text row adapter
 * but uses a different layout.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsSubTitleListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CardVisaBenefitsSubTitleItemAdapter(
    model: CardVisaBenefitsListRow.SubTitle
) : ItemAdapter<CardVisaBenefitsListRow.SubTitle>(model, R.layout.card_visa_benefits_sub_title_list_item) {
    override fun BaseViewHolder.bind() = with(CardVisaBenefitsSubTitleListItemBinding.bind(itemView)) {
        text.text = model.text.resolveString(context)
    }

}
