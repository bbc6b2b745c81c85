/*
 * Shows an illustration row by setting the row's drawable resource id on the item's image view.
 * Unlike the benefit row, there is no URL loading and no click handling.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsIllustrationListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardVisaBenefitsIllustrationItemAdapter(
    model: CardVisaBenefitsListRow.Illustration
) : ItemAdapter<CardVisaBenefitsListRow.Illustration>(model, R.layout.y0) {

    override fun BaseViewHolder.bind() {
        with(CardVisaBenefitsIllustrationListItemBinding.bind(itemView)) {
            image.setImageResource(model.illustration)
        }
    }
}
