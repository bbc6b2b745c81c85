/*
 * Binds one loan detail row from a Data.Detail model, laid out as item_loan_detail. On each bind
 * it turns the model's title resource and detail text into strings with the view holder's context,
 * then fills the shared label/detail row binding.
 */
package fr.lantabex.pulsar.accounts.ui.product.loan.adapters

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.product.loan.Data
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class DetailAdapter(
    model: Data.Detail
) : ItemAdapter<Data.Detail>(model, R.layout.item_loan_detail) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelDetailBinding.bind(itemView)
        // The title is read as a string resource id, while the detail text is resolved through
        // resolveString with the same context.
        val label = context.getString(model.title)
        bindLabelDetail(binding, label, model.detail.resolveString(context), null)
    }
}
