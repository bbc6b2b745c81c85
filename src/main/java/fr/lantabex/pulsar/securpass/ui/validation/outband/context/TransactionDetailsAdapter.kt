/*
 * Renders one text transaction detail as a list row, filling the layout's key and value text views
 * from the model's label and value.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassListItemTransactionDetailsBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * [TransactionDetailsAdapter] displays the data of a [TransactionDetails.Text] as a key/value row
 */
class TransactionDetailsAdapter(model: TransactionDetails.Text) :
    ItemAdapter<TransactionDetails.Text>(model, R.layout.securpass_list_item_transaction_details) {

    override fun BaseViewHolder.bind() {
        // Wraps the row view inflated from the adapter's layout, so the IDs used below must exist
        // in that layout.
        SecurPassListItemTransactionDetailsBinding.bind(itemView).also {
            it.securpassTextKey.text = model.label
            it.securpassTextValue.text = model.value
        }
    }
}
