/*
 * Binds a Title entry to the list title layout, resolving its StringFactory to text with the row's
 * context at bind time rather than when the entry is built.
 */
package fr.lantabex.pulsar.directdebit.ui.main.adapter

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitListTitleBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DirectDebitMainTitleAdapter(
    model: DirectDebitEntry.Title,
) : ItemAdapter<DirectDebitEntry.Title>(model, R.layout.direct_debit_list_title) {
    override fun BaseViewHolder.bind() {
        with(DirectDebitListTitleBinding.bind(itemView)) {
            title.text = model.getTitle().resolveString(context)
        }
    }
}
