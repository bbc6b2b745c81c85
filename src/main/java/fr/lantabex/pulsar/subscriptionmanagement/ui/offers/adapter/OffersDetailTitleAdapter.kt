/*
 * Binds any model that supplies a StringFactory title into the offers title row, resolving the
 * string against the view's context each time the row is bound.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import android.widget.TextView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class OffersDetailTitleAdapter<T : OffersTitleEvent>(
    model: T
) : ItemAdapter<T>(model, R.layout.offers_detail_titles) {

    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.title.resolveString(context)
    }
}
