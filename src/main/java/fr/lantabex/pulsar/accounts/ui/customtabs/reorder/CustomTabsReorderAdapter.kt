/*
 * Binds one FilterRow into the shared label/detail list item. Its label becomes the main text and
 * its viewInfo the subtext, both resolved against the item's context, with a fixed icon. The
 * reorder activity creates one of these adapters per row.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.reorder

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CustomTabsReorderAdapter(model: FilterRow) : ItemAdapter<FilterRow>(model, R.layout.D0) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelDetailBinding.bind(itemView)
        bindLabelDetail(
                binding,
                text = model.label.resolveString(context),
                subtext = model.viewInfo.resolveString(context),
                iconRes = R.drawable.r)
    }
}
