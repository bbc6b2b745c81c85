/*
 * Binds an offers card from any model that implements OffersCardEvent. The title and description
 * come straight from its CardOffersEntity, and the icon is looked up by its picto name. A tap on
 * the card passes that same entity to the callback.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersCardItemBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getDrawableIdByName

internal class OffersCardItemAdapter<T: OffersCardEvent>(
    card: T,
    private val onCardClicked: (CardOffersEntity) -> Unit,
    ) : ItemAdapter<T>(
    card,
    R.layout.offers_card_item,
) {

    override fun BaseViewHolder.bind() {
        OffersCardItemBinding.bind(itemView).apply {
            titleText.text = model.cardOffers.title
            subtitleText.text = model.cardOffers.description

            // default_offer_logo is passed as the fallback id for a picto name that matches no
            // drawable.
            val pictoDrawable = context.getDrawableIdByName(model.cardOffers.picto, R.drawable.default_offer_logo)
            iconView.setImageResource(pictoDrawable)

            card.setOnClickListener { onCardClicked.invoke(model.cardOffers) }
        }
    }

}
