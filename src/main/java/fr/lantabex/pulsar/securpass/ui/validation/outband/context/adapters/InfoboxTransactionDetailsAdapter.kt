/*
 * Fills an infobox row from a TransactionDetails.Infobox. The label becomes the box title and the
 * value becomes its text, and both are turned from StringFactory into strings with the infobox
 * view's context.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassInfoboxTransactionDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.TransactionDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Provides infobox UI handling to the recyclerview
 */
internal class InfoboxTransactionDetailsAdapter(model: TransactionDetails.Infobox) :
    ItemAdapter<TransactionDetails.Infobox>(
        model = model,
        layoutId = R.layout.secur_pass_infobox_transaction_details_recyclerview_item
    ) {

    override fun BaseViewHolder.bind() {
        // ViewBinding.bind only looks up child views in the existing itemView and does not inflate
        // anything, so it is cheap to call on each bind.
        val infoBox = SecurPassInfoboxTransactionDetailsRecyclerviewItemBinding.bind(itemView)
            .infoBox
        // Resolves with the infobox's own context, while the other row adapters use the holder's
        // context.
        infoBox.setTitle(model.label.resolveString(infoBox.context))
        // The value is resolved on each bind, so a rebound row always shows the current model.
        infoBox.setText(model.value.resolveString(infoBox.context))
    }
}
