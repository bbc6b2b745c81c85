/*
 * Renders a TitleAndText row by pairing the model with the title-and-text item layout and filling
 * its two text views when the row is bound.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroTitleAndTextItemBinding
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow.TitleAndText
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/** A wero title and text custom row */
internal class WeroTitleAndTextAdapter(model: TitleAndText) :
    ItemAdapter<TitleAndText>(
        model,
        R.layout.transfer_wero_title_and_text_item
    ) {
    /**
     * Wraps the already inflated item view in its generated binding on every bind, then resolves
     * both StringFactory values against the holder's context to get the displayed strings.
     */
    override fun BaseViewHolder.bind() {
        TransferWeroTitleAndTextItemBinding.bind(itemView).apply {
            titleText.text = model.title.resolveString(context)
            bodyText.text = model.text.resolveString(context)
        }
    }
}
