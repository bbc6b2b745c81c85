/*
 * Binds a section header row of the filter list by resolving the model's title against the view's
 * context and writing it into the title view of the shared section layout.
 */
package fr.lantabex.pulsar.directdebit.ui.common.filter.adapter

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.ListItemSectionBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class DirectDebitFilterTitleAdapter(
    model: DirectDebitBaseEntry.Title
) : ItemAdapter<DirectDebitBaseEntry.Title>(
    model, R.layout.list_item_section
) {

    override fun BaseViewHolder.bind() {
        ListItemSectionBinding.bind(itemView).title.text =
            model.title.resolveString(context)
    }

}
