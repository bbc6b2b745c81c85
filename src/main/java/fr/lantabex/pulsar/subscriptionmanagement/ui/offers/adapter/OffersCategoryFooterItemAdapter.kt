/*
 * Binds the legal footer row, whose layout root is itself a TextView. The footer's StringFactory
 * is resolved as a CharSequence rather than a plain String.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import android.widget.TextView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class OffersCategoryFooterItemAdapter(model: OffersCategoryEntry.FooterMessage) :
    ItemAdapter<OffersCategoryEntry.FooterMessage>(model, R.layout.offers_category_legal_info_item) {

    /**
     * The cast throws if the layout's root view is not a TextView.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.legalMessage.resolveCharSequence(context)
    }

}
