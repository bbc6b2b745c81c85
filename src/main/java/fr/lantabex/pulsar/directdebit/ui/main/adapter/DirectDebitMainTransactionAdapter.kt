/*
 * Binds one Transaction entry to a transaction row: creditor, due date and amount are copied
 * straight in, an optional status chip is styled from its design, and a cancel reason line appears
 * only when its label resolves to non-empty text. Tapping the row passes the entry's
 * DirectDebitUIModel to onItemClicked.
 */
package fr.lantabex.pulsar.directdebit.ui.main.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitListTransactionBinding
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DirectDebitMainTransactionAdapter(
    model: DirectDebitEntry.Transaction,
    private val onItemClicked: (DirectDebitUIModel) -> Unit = {},
) : ItemAdapter<DirectDebitEntry.Transaction>(model, R.layout.direct_debit_list_transaction) {
    override fun BaseViewHolder.bind() {

        val item = model.item

        with(DirectDebitListTransactionBinding.bind(itemView)) {
            root.setOnClickListener { onItemClicked(item) }
            creditorLabel.text = item.creditorLabel
            dueDate.text = item.dueDate
            amount.text = item.amount

            // A null status hides the chip and sets its text to null; otherwise any design's text
            // appearance and background are applied before the label is resolved.
            status.isVisible = item.status != null
            val status = item.status?.statusDesign
            status?.let { TextViewCompat.setTextAppearance(this.status, it.textAppearance) }
            status?.let { this.status.setBackgroundResource(it.backgroundRes) }
            this.status.text = item.status?.statusLabel?.resolveString(context)

            // Visibility is set in both branches so that a row with an empty reason hides the line
            // even if an earlier bind of the same view showed it.
            if (item.cancelReasonShortLabel.resolveString(context).isEmpty()) {
                cancelReason.isGone = true
            } else {
                cancelReason.isVisible = true
                cancelReason.text = item.cancelReasonShortLabel.resolveString(context)
            }
        }
    }
}
