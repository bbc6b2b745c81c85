/*
 * Single-item adapter for a legal notice: ItemAdapter inflates its layout, and each bind copies
 * the model's message into the notice text view.
 */
package fr.lantabex.pulsar.transfer.ui.common

import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferAccountLegalNoticeBinding
import fr.lantabex.pulsar.transfer.ui.common.accountlist.row.TransferAccountListRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AccountListInfoAdapter<T: TransferAccountListRow.AccountListInfoUIModel>(
    model: T
) : ItemAdapter<T>(model = model, layoutId = R.layout.o) {

    override fun BaseViewHolder.bind() {
        // The binding is recreated from itemView on every bind rather than kept in the holder.
        TransferAccountLegalNoticeBinding.bind(itemView).run {
            noticeText.text = model.message
        }
    }
}
