/*
 * Renders a TransactionDetails.Text as a plain label and value row. The infobox adapter takes the
 * same two fields, but this adapter writes them into two separate text views of its own layout.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassListItemTransactionDetailsBinding
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.TransactionDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Provides transaction details UI handling to the recyclerview
 */
internal class TransactionDetailsAdapter(model: TransactionDetails.Text) :
    ItemAdapter<TransactionDetails.Text>(
        model = model,
        layoutId = R.layout.secur_pass_list_item_transaction_details
    ) {

    override fun BaseViewHolder.bind() {
        // Wraps the already inflated itemView, so it gives direct access to the label and value
        // views.
        val binding = SecurPassListItemTransactionDetailsBinding.bind(itemView)
        // Label and value are resolved separately with the holder's context, so each may come from
        // a different kind of StringFactory.
        binding.label.text = model.label.resolveString(context)
        binding.value.text = model.value.resolveString(context)
    }
}
