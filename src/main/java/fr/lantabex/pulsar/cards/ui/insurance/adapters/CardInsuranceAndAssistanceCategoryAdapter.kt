/*
 * Binds a category section row: the title text comes from the model's category, and a number badge
 * shows indiceId when it is given or is removed from the layout when it is null.
 */
package fr.lantabex.pulsar.cards.ui.insurance.adapters

import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardInsuranceListSectionBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardInsuranceAndAssistanceCategoryAdapter(
    model: CardInsuranceCategory,
    private val indiceId: Int?,
) : ItemAdapter<CardInsuranceCategory>(model, R.layout.M) {

    override fun BaseViewHolder.bind() {
        CardInsuranceListSectionBinding
            .bind(this.itemView).apply {
                actionText.text = model.category.title
                if (indiceId != null) {
                    indice.visibility = View.VISIBLE
                    indice.text = indiceId.toString()
                } else {
                    // GONE rather than INVISIBLE, so a section without a number reserves no space
                    // for the badge.
                    indice.visibility = View.GONE
                }
            }
    }
}
