/*
 * Renders the search row of the offers category list. Tapping anywhere on the row calls the
 * supplied callback, which takes no arguments.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersSearchItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class OffersSearchAdapter(
    model: OffersCategoryEntry.Search,
    private val onSearchClicked: () -> Unit
): ItemAdapter<OffersCategoryEntry.Search>(model, R.layout.offers_search_item) {

    override fun BaseViewHolder.bind() {
        with(OffersSearchItemBinding.bind(itemView)) {
            // No field of the model is read here; the click listener is the only thing set.
            itemView.setOnClickListener { onSearchClicked() }
        }
    }
}
