/*
 * Renders a link row as one button, with its label resolved from the row's string factory through
 * the item's context.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsButtonLinkListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardVisaBenefitsButtonLinkItemAdapter(
    model: CardVisaBenefitsListRow.Link,
    private val onClick: (String) -> Unit
) : ItemAdapter<CardVisaBenefitsListRow.Link>(model, R.layout.x0) {

    override fun BaseViewHolder.bind() {
        with(CardVisaBenefitsButtonLinkListItemBinding.bind(itemView)) {
            button.text = model.title.resolveString(context)
            // The link is read from the row on each click, and setOnClickListener replaces the
            // listener left by whatever row this recycled view showed before.
            button.setOnClickListener { onClick(model.link) }
        }
    }
}
