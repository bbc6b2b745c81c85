/*
 * Binds a mention row by writing the model's text into mentionText, using a binding created again
 * from the item view on each bind.
 */
package fr.lantabex.pulsar.cards.ui.insurance.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardInsuranceListMentionBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardInsuranceAndAssistanceMentionAdapter(
    model: CardInsuranceMention
) : ItemAdapter<CardInsuranceMention>(model, R.layout.L) {

    override fun BaseViewHolder.bind() {
        CardInsuranceListMentionBinding
            .bind(this.itemView)
            .mentionText.text = model.text
    }
}
