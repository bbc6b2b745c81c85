/*
 * Binds a credit section header by setting its label text.
 */
package fr.lantabex.pulsar.subscription.ui.credits

import android.widget.TextView
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SubscriptionSCreditSectionAdapter(
    model: SubscriptionCreditHeaderEntry
) : ItemAdapter<SubscriptionCreditHeaderEntry>(model, R.layout.subscription_credit_section_item) {

    override fun BaseViewHolder.bind() {
        // The cast expects the layout's root view to be a TextView; any other root type throws
        // ClassCastException at bind time.
        val textView = itemView as TextView
        textView.text = context.getString(model.label)
    }
}
