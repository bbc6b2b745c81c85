/*
 * Binds one card row of a selection list. It shows the card's product label, holder name and last
 * PAN digits, plus a mini visual whose URL the injected CardVisualHelper builds and the injected
 * ImageLoader loads. A tap hands the bound card back through onClick. The price text is either a
 * free label or the formatted amount. The divider, price description and price are shown unless
 * the card is free and flagged hideIfFree.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSelectionItemsBinding
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter.ECardSelectionRow.ECardAmountInformation
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CardSelectionAndPriceAdapter (
    model: ECardAmountInformation,
    private val isUnsubscriptionMode: Boolean,
    private val isClickable: Boolean,
    private val onClick: (CardUiModel) -> Unit
): ItemAdapter<ECardAmountInformation>(model, R.layout.q0), KoinComponent {

    /**
     * Koin's inject() is lazy, so both helpers are resolved from the container on the first bind,
     * not when the adapter is built.
     */
    private val imageLoader: ImageLoader by inject()
    private val cardVisualHelper : CardVisualHelper by inject()

    override fun BaseViewHolder.bind() {

        val binding = CardSelectionItemsBinding.bind(itemView)

        binding.divider.isVisible = isUnsubscriptionMode.not()
        binding.servicePriceDescription.isVisible = isUnsubscriptionMode.not()
        binding.servicePrice.isVisible = isUnsubscriptionMode.not()

        binding.valueText.text = model.card.productLabel
        binding.titleText.text = model.card.holder.holderName
        binding.subtitleText.text = model.card.lastPanNumbers()
        // The placeholder drawable fills the image view until the visual at the built URL has
        // loaded.
        imageLoader.fromUrl(cardVisualHelper.getMiniVisualUrl(model.card.visualName))
            .withPlaceholder(context.loadDrawable(R.drawable.a))
            .into(binding.cardImage)
        binding.cardView.setOnClickListener { onClick(model.card) }
        // setOnClickListener marks the view clickable, so this assignment must come after it for a
        // false isClickable to take effect.
        binding.cardView.isClickable = isClickable

        binding.servicePrice.text =
            if (model.isFree) {
                context.getString(R.string.b6)
            } else {
                // The formatted amount fills the argument of the priced string resource.
                context.getString(R.string.a6, model.amount.formatted())
            }


        // The price block is hidden only for free cards flagged hideIfFree
        val shouldDisplay = model.isFree.not() || !model.hideIfFree

        // Example: isFree=true with hideIfFree=true gives false, which hides all three views.
        // isFree=false gives true whatever hideIfFree is.
        binding.divider.isVisible = shouldDisplay
        binding.servicePriceDescription.isVisible = shouldDisplay
        binding.servicePrice.isVisible = shouldDisplay
    }
}
