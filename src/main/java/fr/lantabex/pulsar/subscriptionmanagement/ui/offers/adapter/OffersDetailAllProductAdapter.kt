/*
 * Binds the show-all-products button. Its text comes from the entry's title, and a click sends the
 * entry's URL string to the callback.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersDetailAllProductItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class OffersDetailAllProductAdapter(model: OffersDetailEntry.AllProducts, private val onShowAllProductsClick: (String) -> Unit) :
    ItemAdapter<OffersDetailEntry.AllProducts>(
        model,
        R.layout.offers_detail_all_product_item,
    ) {

    override fun BaseViewHolder.bind() {
        OffersDetailAllProductItemBinding.bind(itemView).apply {
            // The title goes straight to setText, so its type must be one that TextView.setText
            // accepts.
            button.setText(model.title)
            button.setOnClickListener { onShowAllProductsClick.invoke(model.url) }
        }
    }

}
