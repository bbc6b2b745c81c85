/*
 * Binds a date header row by resolving the model's label against the row context and writing it
 * into the TextView with id m4.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionDateHeaderAdapter<T : TransactionDateHeader>(model: T) :
    ItemAdapter<T>(model, R.layout.r1) {

    override fun BaseViewHolder.bind() {
        // The safe call skips the assignment when the inflated layout has no view with that id.
        itemView.findViewById<TextView>(R.id.m4)?.text =
            model.label.resolveString(context)
    }
}
