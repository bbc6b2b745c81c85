package fr.lantabex.pulsar.sdkcenet.ui.adapters

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Class to display logos to transactions details
 */
class IconTransactionDetailsAdapter<T : Any>(
    model: T
) : ItemAdapter<T>(model, R.layout.w) {

    // Associate values to item layout
    override fun BaseViewHolder.bind() {
        // No content
    }
}
