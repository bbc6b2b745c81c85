/*
 * Binds one picto row of the Visa benefits list. The row's pictoLink goes through CardVisualHelper
 * to get a mini visual URL, and ImageLoader loads that URL into the item's image view, showing the
 * card visual placeholder until the image arrives.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsPictoListItemBinding
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardVisaBenefitsPictoItemAdapter(
    model: CardVisaBenefitsListRow.VisaPicto
) : ItemAdapter<CardVisaBenefitsListRow.VisaPicto>(model, R.layout.card_visa_benefits_picto_list_item), KoinComponent {

    /**
     * Both helpers come from Koin through KoinComponent and are resolved lazily, so the lookup
     * happens on first use in bind rather than at construction.
     */
    private val imageLoader: ImageLoader by inject()
    private val cardVisualHelper: CardVisualHelper by inject()

    override fun BaseViewHolder.bind() {
        with(CardVisaBenefitsPictoListItemBinding.bind(itemView)) {
            imageLoader.fromUrl(cardVisualHelper.getMiniVisualUrl(model.pictoLink))
                .withPlaceholder(context.loadDrawable(R.drawable.card_visual_placeholder))
                .into(image)
        }
    }
}
