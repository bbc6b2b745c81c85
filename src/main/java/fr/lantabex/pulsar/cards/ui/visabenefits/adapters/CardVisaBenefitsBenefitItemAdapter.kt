/*
 * Binds one benefit row to a recycled list item. It shows the row text, loads the image from a
 * base URL joined to the row's image path, and shows a website button only when the row has a
 * link, which goes to the click callback.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsBenefitListItemBinding
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardVisaBenefitsBenefitItemAdapter(
    model: CardVisaBenefitsListRow.Benefit,
    private val imageLoader: ImageLoader,
    private val baseImageUrl: String,
    private val onClick: (String) -> Unit
) : ItemAdapter<CardVisaBenefitsListRow.Benefit>(model, R.layout.w0) {

    override fun BaseViewHolder.bind() {
        with(CardVisaBenefitsBenefitListItemBinding.bind(itemView)) {
            text.text = model.text
            // An empty link hides the button, so the click callback below is only reachable for
            // rows with a non-empty link.
            goToWebsiteButton.isVisible = model.link.isNotEmpty()
            goToWebsiteButton.setOnClickListener { onClick(model.link) }
            // The URL is plain concatenation, so baseImageUrl must already end with any separator;
            // for example, base "b/" and image "a.png" give "b/a.png".
            imageLoader
                .fromUrl("$baseImageUrl${model.image}")
                .into(image)
        }
    }
}
