/*
 * Shows a footer entry's footnote in a row whose root view is cast to TextView, so the footer
 * layout's root must be a TextView.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import android.widget.TextView
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class OffersFooterItemAdapter(
    model: OffersDetailEntry.Footer
) : ItemAdapter<OffersDetailEntry.Footer>(model, R.layout.offers_detail_footer_item) {
    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.footNote
    }
}
