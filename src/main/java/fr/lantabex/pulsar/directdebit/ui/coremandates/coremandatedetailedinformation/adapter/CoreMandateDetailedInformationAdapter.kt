/*
 * Binds one detailed-information entry to the header content row layout, resolving both text
 * fields against the view's context each time a holder is bound.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter

import android.view.View
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateHeaderContentRowBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CoreMandateDetailedInformationAdapter(model: CoreMandateDetailEntry.DetailedInformationEntry) : ItemAdapter<CoreMandateDetailEntry.DetailedInformationEntry>(model, R.layout.core_mandate_header_content_row) {

    override fun BaseViewHolder.bind() {
        CoreMandateHeaderContentRowBinding.bind(itemView).apply {
            // Title fills detailText and content fills label.
            detailText.text = model.title.resolveString(context)
            label.text = model.content.resolveString(context)
            // GONE rather than INVISIBLE, so rows that are not pro leave no space for the sticker.
            proSticker.visibility = if (model.isAccountPro) View.VISIBLE else View.GONE
        }
    }
}
