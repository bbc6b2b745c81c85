/*
 * Binds a main-title row by resolving its string factory with the item view's context and writing
 * the result into the item's text view. The string is resolved on every bind, not when the row is
 * built.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsMainTitleListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardVisaBenefitsMainTitleItemAdapter(
    model: CardVisaBenefitsListRow.MainTitle
) : ItemAdapter<CardVisaBenefitsListRow.MainTitle>(model, R.layout.z0) {

    override fun BaseViewHolder.bind() {
        with(CardVisaBenefitsMainTitleListItemBinding.bind(itemView)) {
            text.text = model.title.resolveString(context)
        }
    }
}
