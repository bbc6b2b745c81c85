/*
 * Shows one EulaEntry.Detail as a plain label row. It reuses the shared list_item_label layout
 * with no icon and removes the line limit so the whole detail text is shown.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter

import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class EulaDetailAdapter(
    model: EulaEntry.Detail
) : ItemAdapter<EulaEntry.Detail>(model, R.layout.list_item_label) {

    override fun BaseViewHolder.bind() {
        ListItemLabelBinding.bind(itemView).apply {
            // Integer.MAX_VALUE leaves the line count effectively uncapped, so long paragraphs are
            // not cut off.
            label.maxLines = Integer.MAX_VALUE
            bindLabelText(
                text = model.detail,
                iconRes = null
            )
        }
    }
}
