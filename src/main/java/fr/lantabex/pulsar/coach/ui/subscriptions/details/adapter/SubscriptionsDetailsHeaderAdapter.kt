/*
 * Adapter for the header row of the subscription details list; it inflates its layout and shows a
 * fixed title string.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.details.adapter

import android.widget.TextView
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SubscriptionsDetailsHeaderAdapter(model: SubscriptionsDetailsRow.Header)
    : ItemAdapter<SubscriptionsDetailsRow.Header>(
        model,
        R.layout.Q
) {
    override fun BaseViewHolder.bind() {
        // The text is a string resource, so it does not depend on the Header model.
        itemView.findViewById<TextView>(R.id.t0)?.setText(R.string.B1)
    }
}
