/*
 * Binds one ECardAmountInformation to a card-selection row, showing the card's product label,
 * holder name, last PAN digits and image, plus a price block that appears only for paid items.
 * Taps on the row pass the bound card to onClick, and isClickable decides whether the row reacts
 * at all.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection.adapter

import android.view.View

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSelectionItemsBinding
import fr.lantabex.pulsar.cards.ui.model.card.Card
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardSelectionAndPriceAdapter(model: ECardAmountInformation, private val imageLoader: ImageLoader, private val isClickable: Boolean, private val onClick: (card: Card) -> Unit) :
    ItemAdapter<ECardAmountInformation>(model, R.layout.j0) {

    override fun BaseViewHolder.bind() {
        val binding = CardSelectionItemsBinding.bind(itemView)
        binding.productLabel.text = item.card.productLabel
        binding.holderName.text = item.card.holder.holderName
        binding.panNumbers.text = item.card.lastPanNumbers()

        // The placeholder drawable stays in the image view until the card visual has loaded.
        imageLoader.load(item.card.visualName).placeholder(R.drawable.a).into(binding.cardImage)
        binding.cardItem.setOnClickListener {
            onClick(item.card)
        }
        // Must come after setOnClickListener, since setting a listener makes an Android view
        // clickable again and would override a false value.
        binding.cardItem.isClickable = isClickable

        // The price, divider and description are shown or hidden together, so a free item has no
        // price block at all.
        binding.servicePrice.visibility = if (!item.isFree) View.VISIBLE else View.GONE
        binding.divider.visibility = if (!item.isFree) View.VISIBLE else View.GONE
        binding.servicePriceDescription.visibility = if (!item.isFree) View.VISIBLE else View.GONE

        // The formatted amount is written even for free items, where it stays hidden.
        binding.servicePrice.text = context.getString(R.string.t5, item.amount.formatted())
    }
}
