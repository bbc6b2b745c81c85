/*
 * Binds a date-header row into the r1 layout and shows the row's date, resolved to text with the
 * view's context.
 */
package fr.lantabex.pulsar.accounts.ui.search.classic.adapter

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SearchDateHeaderAdapter(model: SearchTransactionRow.DateHeader) :
        ItemAdapter<SearchTransactionRow.DateHeader>(model, R.layout.r1) {
    override fun BaseViewHolder.bind() {
        // The ?. skips the assignment when m4 is missing from the inflated view, so the row stays
        // blank instead of throwing.
        itemView.findViewById<TextView>(R.id.m4)?.text = model.date.resolveString(context)
    }
}
