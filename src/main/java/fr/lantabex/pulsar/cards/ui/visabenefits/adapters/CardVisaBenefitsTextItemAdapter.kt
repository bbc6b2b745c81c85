/*
 * Binds a plain text row of the Visa benefits list: the row's text is resolved with the item
 * view's context on each bind and written into the layout's single text view.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsTextListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CardVisaBenefitsTextItemAdapter(
    model: CardVisaBenefitsListRow.Text
) : ItemAdapter<CardVisaBenefitsListRow.Text>(model, R.layout.card_visa_benefits_text_list_item) {
    override fun BaseViewHolder.bind() = with(CardVisaBenefitsTextListItemBinding.bind(itemView)) {
        text.text = model.text.resolveString(context)
    }

}
