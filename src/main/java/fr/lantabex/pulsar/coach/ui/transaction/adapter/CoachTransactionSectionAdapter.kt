package fr.lantabex.pulsar.coach.ui.transaction.adapter

import android.widget.TextView
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Sticky date header of the coach transaction list (layout Q is the list's sticky header type).
 */
class CoachTransactionSectionAdapter(model: CoachTransactionRow.Section) :
    ItemAdapter<CoachTransactionRow.Section>(model, R.layout.Q) {
    override fun BaseViewHolder.bind() {
        itemView.findViewById<TextView>(R.id.t0)?.text = model.label.resolveString(context)
    }
}
