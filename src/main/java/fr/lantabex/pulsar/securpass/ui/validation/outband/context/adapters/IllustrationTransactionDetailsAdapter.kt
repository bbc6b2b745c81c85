/*
 * Binds a TransactionDetails.Illustration row by showing its drawable in the row's image view. The
 * layout id is passed to ItemAdapter together with the model, so this class only fills an existing
 * view.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassIllustrationTransactionDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.TransactionDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Provides illustration UI handling to the recyclerview
 */
internal class IllustrationTransactionDetailsAdapter(model: TransactionDetails.Illustration) :
    ItemAdapter<TransactionDetails.Illustration>(
        model = model,
        layoutId = R.layout.secur_pass_illustration_transaction_details_recyclerview_item
    ) {

    /**
     * Runs as an extension on the view holder, so itemView is the row being bound, and a binding
     * is built from it on each call.
     */
    override fun BaseViewHolder.bind() {
        // model.illustration must be a drawable resource id, as the DrawableRes annotation on
        // Illustration requires.
        SecurPassIllustrationTransactionDetailsRecyclerviewItemBinding.bind(itemView)
            .imageView
            .setImageResource(model.illustration)
    }
}
