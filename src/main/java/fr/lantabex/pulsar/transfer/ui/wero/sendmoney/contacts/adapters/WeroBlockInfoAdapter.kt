/*
 * Binds a BlockInfo entry into the wero_block_info row, filling the title and subtitle views with
 * its two StringFactory values resolved against the row's context.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.WeroBlockInfoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class WeroBlockInfoAdapter(model: WeroContactsEntry.BlockInfo) :
    ItemAdapter<WeroContactsEntry.BlockInfo>(model, R.layout.wero_block_info) {

    override fun BaseViewHolder.bind() {
        // ViewBinding's bind creates a new binding object from itemView on every call, so nothing
        // is cached between binds.
        WeroBlockInfoBinding.bind(itemView).apply {
            titleView.text = model.title.resolveString(context)
            subtitleView.text = model.description.resolveString(context)
        }
    }
}
