/*
 * Binds a numbered text row by giving the row number and the resolved text to separate setters on
 * the item's text view, rather than writing one plain text property.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsNumberedTextListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardVisaBenefitsNumberedTextItemAdapter(
    model: CardVisaBenefitsListRow.NumberedText
) : ItemAdapter<CardVisaBenefitsListRow.NumberedText>(model, R.layout.B0) {

    override fun BaseViewHolder.bind() {
        with(CardVisaBenefitsNumberedTextListItemBinding.bind(itemView)) {
            // Both setters run on every bind, so a recycled view does not keep the previous row's
            // number or description.
            text.setNumber(model.number)
            text.setDescription(model.text.resolveString(context))
        }
    }
}
