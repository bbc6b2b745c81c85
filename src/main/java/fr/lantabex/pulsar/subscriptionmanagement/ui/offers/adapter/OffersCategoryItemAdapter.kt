/*
 * Binds one offers category row. The title is shown as text, and the picto is resolved by drawable
 * name and drawn beside the title. A tap on the card passes the category entity to the callback.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersCategoryItemBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersCategoryEntity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getDrawableIdByName
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesWithBounds

internal class OffersCategoryItemAdapter(
    card: OffersCategoryEntry.Card,
    private val onCategoryClicked: (OffersCategoryEntity) -> Unit,
    ) : ItemAdapter<OffersCategoryEntry.Card>(
    card,
    R.layout.offers_category_item,
) {

    override fun BaseViewHolder.bind() {
        OffersCategoryItemBinding.bind(itemView).apply {
            titleText.text = model.card.title

            // If the picto name matches no drawable, default_offer_logo is passed as the fallback
            // id.
            val category = context.getDrawableIdByName(model.card.picto, R.drawable.default_offer_logo)
            // Only the first slot gets the drawable, and the other three get null, so rebinding
            // replaces any icon left from an earlier row.
            titleText.setCompoundDrawablesWithBounds(ContextCompat.getDrawable(context, category), null, null, null)

            card.setOnClickListener { onCategoryClicked.invoke(model.card) }
        }
    }

}
