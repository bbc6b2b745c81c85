package fr.lantabex.pulsar.cards.ui.insurance.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardInsuranceListTitleBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Binds one title row; the text comes straight from the model's title field.
 */
internal class CardInsuranceAndAssistanceCardTitleAdapter(
    model: CardInsuranceTitle
) : ItemAdapter<CardInsuranceTitle>(model, R.layout.N) {

    /**
     * A fresh binding is made from itemView on every bind, so nothing is cached per this.
     */
    override fun BaseViewHolder.bind() {
        CardInsuranceListTitleBinding
            .bind(this.itemView)
            .titleText.text = model.title
    }

}
