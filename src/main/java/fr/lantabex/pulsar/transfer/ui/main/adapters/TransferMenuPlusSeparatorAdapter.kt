/*
 * Binds a section header row by resolving the separator's title resource into its text view.
 * Unlike the entry adapters, it takes no callback and sets no click listener.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferItemTitleSeparatorBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransferMenuPlusSeparatorAdapter(
    model: TransferMenuPlusSeparator
) : ItemAdapter<TransferMenuPlusSeparator>(model, R.layout.transfer_item_title_separator) {

    override fun BaseViewHolder.bind() {
        val itemBinding = TransferItemTitleSeparatorBinding.bind(itemView)
        itemBinding.titleText.text = context.getString(model.titleRes)
    }

}
