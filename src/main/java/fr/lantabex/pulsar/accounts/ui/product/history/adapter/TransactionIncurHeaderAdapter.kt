/*
 * Draws an IncurHeader row by resolving the row's StringFactory against the holder's context into
 * the incur_header_date TextView.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionIncurHeaderAdapter(
    model: TransactionHistoryAugmentedRow.IncurHeader
) : ItemAdapter<TransactionHistoryAugmentedRow.IncurHeader>(model, R.layout.transaction_incur_header_item) {

    override fun BaseViewHolder.bind() {
        val textView = itemView.findViewById<TextView>(R.id.incur_header_date)
        // Because of the safe call, a layout without that id leaves the row blank instead of
        // throwing.
        textView?.text = model.date.resolveString(context)
    }
}
