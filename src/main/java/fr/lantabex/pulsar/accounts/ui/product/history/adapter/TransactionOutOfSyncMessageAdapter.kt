/*
 * Binds the out-of-sync warning row to the warning message layout; bind sets nothing, so the row
 * shows only what the layout itself defines.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionOutOfSyncMessageAdapter(
    model: TransactionHistoryAugmentedRow.OutOfSyncMessage
) : ItemAdapter<TransactionHistoryAugmentedRow.OutOfSyncMessage>(model, R.layout.warning_message_list_item_layout) {

    override fun BaseViewHolder.bind() {
    }
}
