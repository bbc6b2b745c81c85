/*
 * Shows a TransactionDetails.Title as a large centered section title. It uses a layout and binding
 * from the shared UI library rather than one of the SecurPass layouts.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.TransactionDetails
import fr.lantabex.pulsar.ui.databinding.ListItemSectionTitleLargeCenteredBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Provides title UI handling to the recyclerview
 */
internal class TitleTransactionDetailsAdapter(model: TransactionDetails.Title) :
    ItemAdapter<TransactionDetails.Title>(
        model = model,
        layoutId = R.layout.list_item_section_title_large_centered
    ) {

    /**
     * Because the title is resolved on every bind, the text follows the resources of the current
     * context, such as its locale.
     */
    override fun BaseViewHolder.bind() {
        ListItemSectionTitleLargeCenteredBinding.bind(itemView)
            .text
            .text = model.title.resolveString(context = context)
    }
}
