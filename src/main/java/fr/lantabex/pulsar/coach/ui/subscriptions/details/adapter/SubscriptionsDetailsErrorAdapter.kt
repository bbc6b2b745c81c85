/*
 * Adapter for the error row of the subscription details list; it inflates its layout and shows a
 * fixed string, ignoring the model.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.details.adapter

import android.widget.TextView
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SubscriptionsDetailsErrorAdapter(model: SubscriptionsDetailsRow.Error)
    : ItemAdapter<SubscriptionsDetailsRow.Error>(
        model,
        R.layout.g
) {
    override fun BaseViewHolder.bind() {
        // The ?. call skips setText when the layout has no view with this id.
        itemView.findViewById<TextView>(R.id.L)?.setText(R.string.T1)
    }
}
