package fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Provides icon UI handling to the recyclerview
 */
internal class IconTransactionDetailsAdapter<T>(model: T) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.secur_pass_icon_transaction_details_recyclerview_item,
) {

    /**
     * Nothing here reads the model, so T can be any type and the layout is shown unchanged.
     */
    override fun BaseViewHolder.bind() {
        // No specific UI handling here
    }
}
